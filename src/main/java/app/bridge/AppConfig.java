/*
 * Supplies app-wide identity and appearance values to the configuration service: package and brand
 * data, version strings, channel numbers, colors, the user agent and a build summary. Most values
 * are forwarded from AppSettings or the SDK locators, and a few are fixed constants. Union-app
 * status comes from comparing the running package name with the two union package constants;
 * getUnionAppFlag and the user-agent suffix build on that. Colors and the build summary are cached
 * in instance fields after the first lookup.
 */
package app.bridge;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AccountProvider;
import com.didi.sdk.business.api.AppConfigLocator;
import com.didi.sdk.business.api.AppConfigService;
import com.didi.sdk.business.api.AppContextLocator;
import com.didi.sdk.business.api.BusinessManager;
import com.didi.sdk.tools.utils.SdkUtils;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.apollo.sdk.Apollo;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.util.DeviceUtil;

import appinfo.PackageHelper;
import binding.VendorBinding;
import settings.AppSettings;

@VendorBinding(AppConfigService.class)
public class AppConfig implements AppConfigService {

    public static final String secondUnionPackageName = "com.peltelin.youdichuzu.driver";
    public static final String firstUnionPackageName = "com.peltelin.danlaile.driver";
    public static final String appId = "2010000001";
    /**
     * Colors resolved from resources are cached here, with 0 meaning not loaded yet, so a resolved
     * value of 0 would be looked up again on every call.
     */
    public int mainColorCache = 0;
    public int firstColorCache = 0;
    /**
     * Holds the fixed part of getBuildInfo; null or empty means it has not been built yet.
     */
    public String channelInfoCache = null;

    @Override
    public String getBizType() {
        return AppSettings.getBizType();
    }

    @Override
    public String getOriginId() {
        return "";
    }

    @NonNull
    @Override
    public String getPackageName() {
        return PackageHelper.getPackageName();
    }

    @Override
    public String getPlatformType() {
        return "2";
    }

    @Override
    public String getProductId() {
        return BusinessManager.getInstance().getBusinessId();
    }

    @Override
    public String getTerminalId() {
        return "";
    }

    @Override
    public String getVersionCode() {
        return "" + SdkUtils.VersionUtil.getVersionCode(AppContextLocator.getInstance().getAppContext());
    }

    @Override
    public String getVersionName() {
        return SdkUtils.VersionUtil.getVersionName(AppContextLocator.getInstance().getAppContext());
    }

    @Override
    public boolean isDebuggable() {
        return HHDriverApplication.getInstance().isDebuggable();
    }

    @Override
    public String getAboutUsIcon() {
        return AppSettings.getAboutUsIcon();
    }

    @Override
    public boolean isUnionApp() {
        // True when the running package matches either union package constant.
        return isFirstUnionApp() || isSecondUnionApp();
    }

    @Override
    public int getBrandCode() {
        return AppSettings.getBrandCode();
    }

    @Override
    public int getAboutUsLogo() {
        return R.drawable.ic_about_us_logo;
    }

    @NonNull
    @Override
    public String getBrandName() {
        return AppSettings.getBrandName();
    }

    @Override
    public int getUnionAppFlag() {
        if (isUnionApp()) {
            // Numeric form of isUnionApp: 1 for a union app, 0 otherwise.
            return 1;
        }
        return 0;
    }

    @DrawableRes
    @Override
    public int getLauncherIcon() {
        return R.drawable.ic_launcher;
    }

    @Override
    public String getChannel() {
        return "5";
    }

    @Override
    @NonNull
    public String getCompanyId() {
        return AppSettings.getCompanyId();
    }

    @Override
    public String getProductKey() {
        return AppSettings.getProductKey();
    }

    @Override
    public String getPageJumpUriScheme() {
        return AppSettings.getPageJumpUriScheme();
    }

    @Override
    public boolean isPresetAppId() {
        // Compares the app id from AppSettings with a fixed preset id. A null app id yields false
        // rather than an exception, because equals is called on the literal.
        return "130001".equals(AppSettings.getAppId());
    }

    @Override
    public int getBizTypeInt() {
        return AppSettings.getBizTypeInt();
    }

    public final String decorateUserAgent(String userAgent) {
        String channelInfo = getCompanyId();
        // Only the first occurrence of the marker is rewritten: the company id is inserted after
        // it, followed by an underscore. For a company id of 12, the marker becomes the marker
        // plus "12_". An empty agent or company id leaves the agent unchanged. replaceFirst takes
        // a regular expression and treats $ and \ in the replacement specially.
        if (!TextUtil.isEmpty(userAgent) && !TextUtil.isEmpty(channelInfo)) {
            return userAgent.replaceFirst("_didigsui_", "_didigsui_" + channelInfo + "_");
        }
        return userAgent;
    }

    @Override
    public String getUserAgent() {
        String unionApp = "";
        if (isUnionApp()) {
            unionApp = "_union_app";
        }
        String userAgent = DeviceUtil.getUserAgent(AppContextLocator.getInstance().getAppContext());
        // The remote toggle defaults to true, so the company id is inserted unless the toggle is
        // explicitly off.
        boolean isTogglerOpen = Apollo.getToggle("hhdriver_ua_rule_change", true).isAllow();
        if (isTogglerOpen) {
            userAgent = decorateUserAgent(userAgent);
        }
        // The result is the prefix, then the device agent, then "_union_app" only for union apps.
        return getUserAgentPrefix() + userAgent + unionApp;
    }

    @Override
    public int getChannelId() {
        int channelId;
        try {
            // getChannel always returns "5" here, so this parses to 5; the fallback of 0 only
            // covers a non-numeric channel.
            channelId = Integer.parseInt(getChannel());
        } catch (Exception e) {
            channelId = 0;
        }

        return channelId;
    }

    @Override
    public int getFirstColor() {
        if (firstColorCache == 0) {
            firstColorCache = AppContextLocator.getInstance().getAppContext().getResources().getColor(R.color.first_color);
        }
        return firstColorCache;
    }

    @NonNull
    @Override
    public String getMainColorName() {
        return AppSettings.getMainColorName();
    }

    @Override
    public boolean isSecondUnionApp() {
        return secondUnionPackageName.equals(PackageHelper.getPackageName());
    }

    @Override
    public String getAppIdFromRes() {
        return AppContextLocator.getInstance().getAppContext().getString(R.string.APP_ID);
    }

    @Override
    public int getMainColor() {
        if (mainColorCache == 0) {
            mainColorCache = AppContextLocator.getInstance().getAppContext().getResources().getColor(R.color.main_color);
        }
        return mainColorCache;
    }

    @Override
    public String getAppId() {
        return AppSettings.getAppId();
    }

    @Override
    public boolean isPartnerPackage() {
        // Reads the package name through AppConfigLocator, not through PackageHelper as the union
        // checks do.
        return "com.huaxiaozhu.driver".equals(AppConfigLocator.getInstance().getPackageName());
    }

    @Override
    public String getBuildTag() {
        return AppSettings.getBuildTag();
    }

    @Nullable
    @Override
    public String getBuildInfo() {
        if (TextUtil.isEmpty(channelInfoCache)) {
            // Built once from the version name and code and from AppSettings values, then reused.
            channelInfoCache = getVersionName() + "(" + getVersionCode() + ")-" + AppSettings.getBuildTag() + "-" + AppSettings.getBuildVariant() + "-" + AppSettings.getFlavor() + "-" + "bizType(" + AppSettings.getBizType() + ")-" + "appId(" + AppSettings.getAppId() + ")-" + "companyId(" + AppSettings.getCompanyId() + ")-" + "msgGateType(" + AppSettings.getMsgGateAppType() + ")-" + "wxKey(" + AppSettings.getWechatId() + ")";
        }
        // The passport channel is appended on every call, outside the cache, so a change in it
        // shows up while the rest stays as first built.
        return channelInfoCache + "-" + "passportChannel(" + SystemUtil.getChannelId() + ")";
    }

    @Override
    public String getUserAgentPrefix() {
        return "mvpdriver/Android";
    }

    @Override
    public String getWechatId() {
        return AppSettings.getWechatId();
    }

    @NonNull
    @Override
    public String getAppName() {
        return AppSettings.getAppName();
    }

    @Override
    public String getBusinessName() {
        return BusinessManager.getInstance().getBusinessName();
    }

    @Override
    public String getAccountId() {
        return AccountProvider.getInstance().getUid();
    }

    @Override
    public String getDefaultMarketChannel() {
        return AppSettings.getDefaultMarketChannel();
    }

    @Override
    public String getDriverAppId() {
        // Apps that are not the driver app get an empty driver app id instead of the constant.
        if (AppSettings.isDriverApp()) {
            return appId;
        } else {
            return "";
        }
    }

    @Override
    public boolean isFirstUnionApp() {
        return firstUnionPackageName.equals(PackageHelper.getPackageName());
    }

}
