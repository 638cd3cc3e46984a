/*
 * Declares, as abstract getters, every value the server config supplies: polling intervals, card
 * colors, page urls, record numbers and feature switches. Subclasses read these values from the
 * BizServerConfigCache passed to the constructor. The class keeps no state of its own beyond that
 * cache, so each answer reflects whatever the cache's last update parsed.
 */
package com.didi.sdk.business.config

/**
 * What the server config answers; [BizServerConfig] reads each item from [cache].
 */
abstract class AbsBizServerConfig(protected val cache: BizServerConfigCache) {
    /**
     * The Long, Int and Boolean getters cannot return null, so an implementation must choose a
     * value for a key that is missing; the String getters can report absence as null.
     */
    abstract fun getCheckOrderStatusInterval(): Long
    abstract fun getCheckConfigInterval(): Long
    abstract fun getCardGradientStarColor(): String?
    abstract fun getCardGradientEndColor(): String?
    abstract fun getThermodynamicChartPollingInterval(): Long
    /**
     * T is not reified, so an implementation cannot learn the caller's element type at runtime,
     * and the list's elements are not checked against it when the list is built.
     */
    abstract fun <T> getAboutInfo(): List<T>?
    abstract fun getConfigValue(key: String): String?
    abstract fun getAboutUsIcpRecordNumber(): String?
    abstract fun isChangePasswordEntranceHidden(): Boolean
    abstract fun getAboutUsContactBrandUrl(): String?
    abstract fun getPersonalDataRuleUrl(): String?
    abstract fun getAboutUsIcpRecordNumberUrl(): String?
    abstract fun getServiceNumber(): String?
    abstract fun getAboutUsPublicSecurityRecordNumber(): String?
    abstract fun getLocUploadInterval(): Long
    abstract fun getPersonalShareUrl(): String?
    abstract fun getAccountCancellationUrl(): String?
    abstract fun getServiceLink(): String?
    abstract fun getVirtualBizType(): Int
    abstract fun getPersonalDataUrl(): String?
    abstract fun getWechatId(): String?
    abstract fun getAboutUsAiAlgorithmSecurityRecordNumber(): String?
    abstract fun getPayAccountCancellationUrl(): String?
    abstract fun getPersonMsgUrl(): String?
    abstract fun getChangePhoneAlertContent(): String?
    abstract fun getDriverInfoUrl(): String?
    abstract fun isListenCheckV2Enabled(): Boolean
    abstract fun getEmergencyContactSettingUrl(): String?
    abstract fun getVoiceEvidenceConf(): String?
}
