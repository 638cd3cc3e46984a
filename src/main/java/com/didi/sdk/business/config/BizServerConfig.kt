/*
 * Reads business settings from the cache held by AbsBizServerConfig, using fixed keys, and returns
 * them through the getters the parent declares. Interval getters treat stored values as seconds
 * and multiply by 1000, so the results are in milliseconds. getConfigValue checks the key at the
 * top level first, then falls back to the "https_url" JSON object. The class stays abstract, so
 * subclasses supply whatever the parent still leaves open.
 */
package com.didi.sdk.business.config

import com.didi.sdk.tools.utils.TextUtil
import com.google.gson.reflect.TypeToken

abstract class BizServerConfig(cache: BizServerConfigCache) : AbsBizServerConfig(cache) {

    override fun getCheckOrderStatusInterval(): Long {
        // With the 60-second default this returns 60000.
        return cache.getLong("polling_check_order_status", DEFAULT_CHECK_ORDER_STATUS_TIME) * 1000
    }

    override fun getCheckConfigInterval(): Long {
        // REFRESH_INTERVAL is 30 * 60 = 1800 seconds, so the default result is 1800000.
        return cache.getLong("polling_check_config", REFRESH_INTERVAL) * 1000
    }

    override fun getCardGradientStarColor(): String? {
        return cache.getString("card_gradient_star_color")
    }

    override fun getCardGradientEndColor(): String? {
        return cache.getString("card_gradient_end_color")
    }

    override fun getThermodynamicChartPollingInterval(): Long{
        // No default is passed here. Multiplying by 1000L makes the product a Long, so a large
        // stored second count does not overflow Int.
        return cache.getInt("thermodynamic_chart_polling") * 1000L
    }

    override fun <T> getAboutInfo(): List<T>?{
        // The list's contents depend on what the cache builds from this Type, and the cast to
        // List<T> is unchecked, so the caller's choice of T is not verified here.
        return cache.getValue("about_info", object : TypeToken<List<T>>() {}.getType()) as List<T>?
    }

    override fun getConfigValue(key: String): String? {
        val configValue = cache.getString(key)
        // Only a non-empty top-level value is returned. A null or empty value falls through to the
        // https_url lookup.
        if (!TextUtil.isEmpty(configValue)) {
            return configValue
        }
        // The fallback reads the same key inside the "https_url" object.
        val httpsJsonElement = cache.getJsonObject("https_url")
        var result: String? = null
        if (httpsJsonElement != null) {
            httpsJsonElement[key]?.let {
                // Only JSON string primitives are accepted. Numbers, booleans, arrays and objects
                // leave result null.
                if (it.isJsonPrimitive) {
                    if (it.asJsonPrimitive?.isString == true ) {
                        result = it.asJsonPrimitive?.asString
                    }
                }
            }
        }
        // This is null when neither source holds a string for the key.
        return result
    }

    override fun getAboutUsIcpRecordNumber(): String? {
        return cache.getString("about_us_icp_record_number")
    }

    // 0，不隐藏修改密码入口  1，隐藏
    override fun isChangePasswordEntranceHidden(): Boolean {
        // Any stored value other than 1 leaves the entrance shown.
        return (cache.getInt("hidden_changepassword_entrance") == HIDDEN_CHANGE_PASSWORD_ENTRANCE)
    }

    override fun getAboutUsContactBrandUrl(): String? {
        return cache.getString("about_us_contact_brand_url")
    }

    override fun getPersonalDataRuleUrl(): String? {
        return cache.getString("personal_data_rule_url")
    }

    override fun getAboutUsIcpRecordNumberUrl(): String? {
        return cache.getString("about_us_icp_record_number_url")
    }

    override fun getServiceNumber(): String? {
        return cache.getString("service_number")
    }

    override fun getAboutUsPublicSecurityRecordNumber(): String? {
        return cache.getString("about_us_public_security_record_number")
    }

    override fun getLocUploadInterval(): Long {
        // This ignores the cache entirely and always returns 3 seconds, i.e. 3000.
        return DEFAULT_LOC_UPLOAD_INTERVAL * 1000
    }

    override fun getPersonalShareUrl(): String? {
        return cache.getString("personal_share_url")
    }

    override fun getAccountCancellationUrl(): String? {
        return cache.getString("account_cancellation_url")
    }

    override fun getServiceLink(): String? {
        return cache.getString("service_link")
    }

    override fun getVirtualBizType(): Int{
        return cache.getInt("virtual_biz_type")
    }

    override fun getPersonalDataUrl(): String? {
        return cache.getString("personal_data_url")
    }

    override fun getWechatId(): String? {
        return cache.getString("wechat_id")
    }

    override fun getAboutUsAiAlgorithmSecurityRecordNumber(): String? {
        return cache.getString("about_us_ai_algorithm_security_record_number")
    }

    override fun getPayAccountCancellationUrl(): String? {
        return cache.getString("payaccount_cancellation_url")
    }

    override fun getPersonMsgUrl(): String? {
        return cache.getString("person_msg_url")
    }

    override fun getChangePhoneAlertContent(): String? {
        return cache.getString("change_phone_alert_content")
    }

    override fun getDriverInfoUrl(): String? {
        return cache.getString("driver_info_url")
    }

    /**
     * listen_check_v2 开关，默认开启
     */
    override fun isListenCheckV2Enabled(): Boolean {
        // Because 1 is passed as the default, a missing key counts as enabled. Only a stored value
        // other than 1 turns it off.
        return cache.getInt("listen_check_v2",1) == NEW_STATE_DETECT
    }

    override fun getEmergencyContactSettingUrl(): String? {
        return cache.getString("emergency_contact_setting_url")
    }

    override fun getVoiceEvidenceConf(): String? {
        return cache.getString("voice_evidence_conf")
    }

    companion object {
        /**
         * This is public and is the value isListenCheckV2Enabled compares against.
         */
        const val NEW_STATE_DETECT = 1

        /**
         * The defaults below are in seconds. The getters convert them to milliseconds.
         */
        private const val DEFAULT_LOC_UPLOAD_INTERVAL: Long = 3
        private const val DEFAULT_CHECK_ORDER_STATUS_TIME: Long = 60 // 查询订单状态
        private const val REFRESH_INTERVAL: Long = 30 * 60
        private const val HIDDEN_CHANGE_PASSWORD_ENTRANCE = 1
    }
}
