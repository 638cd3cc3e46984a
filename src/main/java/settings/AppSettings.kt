/*
 * Reads build, brand and channel settings from Android resources through the context that
 * AppContextProvider supplies, and lets a few of them be overridden at runtime by passport or
 * business config values. Each getter resolves its value again on every call and caches nothing,
 * so AppContextProvider must hold a context before any getter runs. App id, company id, app name,
 * biz type, WeChat id and the two icons check a runtime source first. Company id and app name also
 * require privacy agreement before that source is used. The Int getters parse the matching String
 * getter, so they follow the same fallback choices.
 */
package settings

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.foundation.passport.FoundationPassport
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.R
import com.peltelin.driver.other.privacy.PrivacyManager
import app.settings.AppContextProvider

/**
 * 构建信息与应用配置的读取入口
 */
object AppSettings {

    /**
     * isDriverApp compares this package name with the running context's package name, so a build
     * installed under any other package reports false.
     */
    const val appPackage = "com.huaxiaozhu.driver"

    /**
     * 获取隐私政策协议地址
     */
    @JvmStatic
    fun getPrivacyPolicyUrl(): String {
        // Looks up the string resource on each call, so any value that differs by build variant is
        // taken from the resources packaged with the running build.
        return AppContextProvider.getContext().getString(R.string.PRIVACY_POLICY_PROTOCOL_URL)
    }

    /**
     * 获取构建类型
     */
    @JvmStatic
    fun getBuildType(): String {
        return AppContextProvider.getContext().getString(R.string.BUILD_TYPE)
    }

    /**
     * 构建时间
     */
    @JvmStatic
    fun getBuildDate(): String {
        return AppContextProvider.getContext().getString(R.string.BUILD_DATE)
    }

    /**
     * 日志根目录
     */
    @JvmStatic
    fun getLogRootDir(): String {
        return AppContextProvider.getContext().getString(R.string.LOG_ROOT_DIR)
    }

    /**
     * Reads a separate resource from getLogRootDir, so the two directories can be set
     * independently.
     */
    @JvmStatic
    fun getExtraLogRootDir(): String {
        return AppContextProvider.getContext().getString(R.string.EXTRA_LOG_ROOT_DIR)
    }

    /**
     * 本地渠道目录
     */
    @JvmStatic
    fun getLocalChannelDir(): String {
        return AppContextProvider.getContext().getString(R.string.LOCAL_CHANNEL_DIR)
    }


    /**
     * 第二、第三本地渠道目录
     */
    @JvmStatic
    fun getSecondaryChannelDir(): String {
        return AppContextProvider.getContext().getString(R.string.SECONDARY_CHANNEL_DIR)
    }

    @JvmStatic
    fun getTertiaryChannelDir(): String {
        return AppContextProvider.getContext().getString(R.string.TERTIARY_CHANNEL_DIR)
    }

    /**
     * This value is an integer resource, so it is read with resources.getInteger rather than
     * getString.
     */
    @JvmStatic
    fun getBrandCode(): Int {
        return AppContextProvider.getContext().resources.getInteger(R.integer.BRAND_CODE)
    }

    @JvmStatic
    fun getBrandName(): String {
        return AppContextProvider.getContext().getString(R.string.BRAND_NAME)
    }

    @JvmStatic
    fun getProductKey(): String {
        return AppContextProvider.getContext().getString(R.string.PRODUCT_KEY)
    }

    @JvmStatic
    fun getBuildTag(): String {
        return AppContextProvider.getContext().getString(R.string.BUILD_TAG)
    }

    @JvmStatic
    fun getBuildVariant(): String {
        return AppContextProvider.getContext().getString(R.string.BUILD_VARIANT)
    }

    @JvmStatic
    fun getLocAppKey(): String {
        return AppContextProvider.getContext().getString(R.string.LOC_APP_KEY)
    }

    /**
     * 获取默认市场渠道
     */
    @JvmStatic
    fun getDefaultMarketChannel(): String {
        return AppContextProvider.getContext().getString(R.string.DEFAULT_MARKET_CHANNEL)
    }

    /**
     * 通行证下发了 app id 时优先使用，否则读取本地资源
     */
    @JvmStatic
    fun getAppId(): String {
        // A non-empty passport app id wins. TextUtils.isEmpty treats null and "" alike, so both
        // fall back to the APP_ID resource. The passport is queried twice: once to test the value
        // and once to return it.
        return if (!TextUtils.isEmpty(FoundationPassport.getInstance().getAppId())) {
            FoundationPassport.getInstance().getAppId()
        } else {
            AppContextProvider.getContext().getString(R.string.APP_ID)
        }
    }

    /**
     * 公司id
     */
    @JvmStatic
    fun getCompanyId(): String {
        // Before privacy is agreed, even a non-empty passport company id is ignored and the
        // COMPANY_ID resource is returned. The passport value is only considered after agreement.
        return if (PrivacyManager.getInstance().isPrivacyAgreed() && !TextUtils.isEmpty(FoundationPassport.getInstance().getCompanyId())) {
            FoundationPassport.getInstance().getCompanyId()
        } else {
            AppContextProvider.getContext().getString(R.string.COMPANY_ID)
        }
    }

    @JvmStatic
    fun getMsgGateAppType(): String {
        return AppContextProvider.getContext().getString(R.string.MSG_GATE_APP_TYPE)
    }

    @JvmStatic
    fun getFirstColor(): Int {
        // ContextCompat.getColor resolves the color to an ARGB int. getFirstColorName instead
        // returns a string resource.
        return ContextCompat.getColor(AppContextProvider.getContext(), R.color.first_color)
    }

    @JvmStatic
    fun getMainColor(): Int {
        return ContextCompat.getColor(AppContextProvider.getContext(), R.color.main_color)
    }

    /**
     * 当前包名是否为司机端包名
     */
    @JvmStatic
    fun isDriverApp(): Boolean {
        return TextUtil.isEqualStr(AppContextProvider.getContext().packageName, appPackage)
    }

    @JvmStatic
    fun getCompanyIdInt(): Int {
        // Parses whichever source getCompanyId picked, so the result can change once privacy is
        // agreed. A non-numeric value makes toInt throw NumberFormatException.
        return getCompanyId().toInt()
    }

    @JvmStatic
    fun getFlavor(): String {
        return AppContextProvider.getContext().getString(R.string.FLAVOR)
    }

    @JvmStatic
    fun getWechatId(): String {
        // The WeChat id from BusinessApi's app config takes priority over the WECHAT_ID resource
        // whenever it is non-empty.
        return if (!TextUtils.isEmpty(BusinessApi.getInstance().getAppConfig().getWechatId())) {
            BusinessApi.getInstance().getAppConfig().getWechatId()!!
        } else {
            AppContextProvider.getContext().getString(R.string.WECHAT_ID)!!
        }
    }

    @JvmStatic
    fun getPageJumpUriScheme(): String {
        return AppContextProvider.getContext().getString(R.string.PAGE_JUMP_URI_SCHEME)
    }

    @JvmStatic
    fun getPrivacyProtocolUrl(): String {
        return AppContextProvider.getContext().getString(R.string.PRIVACY_PROTOCOL_URL)
    }

    @JvmStatic
    fun getAkeyLoginSecret(): String {
        return AppContextProvider.getContext().getString(R.string.AKEY_LOGIN_SECRET)
    }

    @JvmStatic
    fun getAboutUsIcon(): String {
        // There is no resource fallback here. A null or empty passport icon yields "", so callers
        // must handle an empty string.
        return if (!TextUtils.isEmpty(FoundationPassport.getInstance().getAboutUsIcon2X())) {
            FoundationPassport.getInstance().getAboutUsIcon2X()
        } else {
            ""
        }
    }

    @JvmStatic
    fun getMsgGateAppTypeInt(): Int {
        // Throws NumberFormatException if the MSG_GATE_APP_TYPE resource is not a decimal integer.
        return getMsgGateAppType().toInt()
    }

    @JvmStatic
    fun getAppIdInt(): Int {
        // Parses the result of getAppId, so a passport-supplied id is used when one is present.
        return getAppId().toInt()
    }

    @JvmStatic
    fun getCustomerServiceProtocolUrl(): String {
        return AppContextProvider.getContext().getString(R.string.CUSTOMER_SERVICE_PROTOCOL_URL)
    }

    @JvmStatic
    fun getFloatWindowLogo(): String {
        // Uses the same empty-string fallback as getAboutUsIcon.
        return if (!TextUtils.isEmpty(FoundationPassport.getInstance().getFloatWindowLogo2X())) {
            FoundationPassport.getInstance().getFloatWindowLogo2X()
        } else {
            ""
        }
    }

    @JvmStatic
    fun getFirstColorName(): String {
        return AppContextProvider.getContext().getString(R.string.FIRST_COLOR)
    }

    /**
     * 隐私状态允许且通行证下发了名称时优先使用，否则读取本地资源
     */
    @JvmStatic
    fun getAppName(): String {
        // Uses the same privacy gate as getCompanyId. Before agreement, the hh_app_name resource
        // is always returned.
        return if (PrivacyManager.getInstance().isPrivacyAgreed() && !TextUtils.isEmpty(
                FoundationPassport.getInstance().getAppName()
            )
        ) {
            FoundationPassport.getInstance().getAppName()
        } else {
            AppContextProvider.getContext().getString(R.string.hh_app_name)
        }
    }

    @JvmStatic
    fun getBizType(): String {

        // A passport biz type of 0 counts as unset. For example, 0 falls back to the BIZ_TYPE
        // resource, while 3 returns "3". The toString of an Int is never empty, so the zero check
        // alone decides which source is used.
        return if (FoundationPassport.getInstance().getBizType() != 0 && !TextUtils.isEmpty(
                FoundationPassport.getInstance().getBizType().toString()
            )
        ) {
            FoundationPassport.getInstance().getBizType().toString()
        } else {
            AppContextProvider.getContext().getString(R.string.BIZ_TYPE)
        }

    }

    @JvmStatic
    fun isDebug(): Boolean {
        // Reads the IS_DEBUG boolean resource on each call.
        return AppContextProvider.getContext().resources.getBoolean(R.bool.IS_DEBUG)

    }

    @JvmStatic
    fun getBizTypeInt(): Int {
        // Parses getBizType, so a passport biz type of 0 yields the number stored in the BIZ_TYPE
        // resource.
        return getBizType().toInt()
    }

    @JvmStatic
    fun getPageJumpUriSchemeInternal(): String {
        return AppContextProvider.getContext().getString(R.string.PAGE_JUMP_URI_SCHEME_INTERNAL)
    }

    @JvmStatic
    fun getMainColorName(): String {
        return AppContextProvider.getContext().getString(R.string.MAIN_COLOR)
    }

    @JvmStatic
    fun getDriverPrivacyWebUrl(): String {
        return AppContextProvider.getContext().getString(R.string.driver_privacy_web_url)
    }

    @JvmStatic
    fun getHhCmi(): String {
        return AppContextProvider.getContext().getString(R.string.HH_CMI)

    }

}
