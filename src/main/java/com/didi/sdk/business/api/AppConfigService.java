/*
 * Lists the identity, branding and build values a binding supplies. The business layer reaches the
 * binding through AppConfigLocator, which takes the first one registered. No getter declares
 * nullability, so string results may be null unless the binding rules that out.
 */
package com.didi.sdk.business.api;

/**
 * The app's identity and build config, as the app binds it ({@code @VendorBinding}).
 */
public interface AppConfigService {

    String getBizType();

    String getOriginId();

    String getPackageName();

    String getPlatformType();

    String getProductId();

    String getTerminalId();

    String getVersionCode();

    String getVersionName();

    boolean isDebuggable();

    String getAboutUsIcon();

    boolean isUnionApp();

    /**
     * The int getters return plain numbers, and this interface gives them no unit or range.
     */
    int getBrandCode();

    int getAboutUsLogo();

    String getBrandName();

    int getUnionAppFlag();

    int getLauncherIcon();

    String getChannel();

    String getCompanyId();

    String getProductKey();

    String getPageJumpUriScheme();

    boolean isPresetAppId();

    /**
     * Offered as an int alongside the String getBizType; this interface does not tie the two
     * together.
     */
    int getBizTypeInt();

    String getUserAgent();

    int getChannelId();

    int getFirstColor();

    String getMainColorName();

    boolean isSecondUnionApp();

    String getAppIdFromRes();

    int getMainColor();

    String getAppId();

    boolean isPartnerPackage();

    String getBuildTag();

    String getBuildInfo();

    String getUserAgentPrefix();

    String getWechatId();

    String getAppName();

    String getBusinessName();

    String getAccountId();

    String getDefaultMarketChannel();

    String getDriverAppId();

    boolean isFirstUnionApp();
}
