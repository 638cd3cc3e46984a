/*
 * Picks the MapVendor an app should use from the running application's package name and, for some
 * packages, an Apollo toggle, and also answers feature questions from Apollo toggles. selectVendor
 * checks exact package names in order and returns a fixed vendor, or a toggle-driven one, for each
 * known package. For any other package it keeps the caller's vendor, or uses DIDI when that is
 * null. shouldShowGoogleTile repeats the package lookup, and only the passenger package can make
 * it true. Nothing is cached, so each call reads the package name and toggles again.
 */
package app.belrirel;

import android.content.Context;

import com.didi.common.map.MapVendor;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import apputil.AppPackageUtil;

/**
 * desc   :地图选图
 */
public class BelriRelConfig {
    /** Apollo 开关 */
    public static final String MAP_TYPE_TOGGLE = "didimap_android_map_type_toggle";
    /**
     * Toggle read by selectVendor for GSUI_PACKAGE: when it allows, the result is TENCENT,
     * otherwise DIDI.
     */
    public static final String NEW_MAP_TYPE_TOGGLE = "didimap_android_new_map_type_toggle";
    public static final String PASSENGER_MAPTYPE_TOGGLE = "didimap_android_passenger_maptype_toggle";
    /**
     * Used as an Apollo toggle name: when it allows and the package is PROVIDER_PACKAGE,
     * selectVendor returns DIDI.
     */
    public static final String SOFA_DRIVER_MAP_KEY = "sofa_driver_didi_map";
    public static final String DIDI_NAME = "didi";
    public static final String TENCENT_NAME = "tencent";
    /**
     * Matched as a substring of the package name in selectVendor, after every exact package check
     * has failed.
     */
    public static final String DIDIGLOBAL_NAME = "didiglobal";
    public static final String PROVIDER_PACKAGE = "com.didichuxing.provider";
    public static final String MAP_TYPE_KEY = "map_type";
    public static final String DEMO_PACKAGE = "com.didichuxing.map.maprouter.demo";
    public static final String DEMO_TW_PACKAGE = "com.didichuxing.map.maprouter.demo.tw";
    public static final String DEMO_JP_PACKAGE = "com.didichuxing.map.maprouter.demo.jp";
    public static final String DEMO_HK_PACKAGE = "com.didichuxing.map.maprouter.demo.hk";
    public static final String DEMO_GLOBAL_PACKAGE = "com.didichuxing.map.maprouter.demo.global";
    public static final String GSUI_TW_PACKAGE = "com.sdu.didi.gsui.tw";
    public static final String GSUI_JP_PACKAGE = "com.sdu.didi.gsui.jp";
    public static final String GSUI_HK_PACKAGE = "com.sdu.didi.gsui.hk";
    public static final String PSNGER_PACKAGE = "com.sdu.didi.psnger";
    public static final String GSUI_PACKAGE = "com.sdu.didi.gsui";
    public static final String APP99_PAX_PACKAGE = "com.app99.pax";
    public static final String APP99_DRIVER_PACKAGE = "com.app99.driver";
    public static final String DIDIGLOBAL_DRIVER_PACKAGE = "com.didiglobal.driver"; // GO 司机端包名
    public static final String DRIVER_AU_PACKAGE = "com.didiglobal.driver.au"; // GO 司机端包名
    public static final String HAWAII_GOOGLE_TILE_TOGGLE = "hawaii_show_google_tile_toggle"; // hawaii 是否显示google瓦片图开关
    public static final String SHARETRACK_PACKAGE = "com.didi.sharetrack";

    public static final String HWI_NAVI_FEATURE_TOGGLE = "didimap_android_hwi_navi_feature_toggle";
    /**
     * Key read from the experiment of HWI_NAVI_FEATURE_TOGGLE in fetchNaviFeature.
     */
    public static final String NAVI_FEATURE_KEY = "NAVI_FEATURE";
    public static final String HWI_NAVI_BOBAO_TOGGLE = "didimap_android_hwi_navi_bobao_toggle"; // 导航播报开关
    public static final String PSGER_NEW_MAPTYPE_TOGGLE = "didimap_android_psger_new_maptype_toggle";

    /**
     * 灰度控制开关，当前始终开启
     */
    public static boolean isEnabled() {
        return true;
    }

    /**
     * 根据当前 app 包名选图类型
     */
    public static MapVendor selectVendor(MapVendor vendor, Context context) {
        // With no context or no application context this becomes an empty string, so no package
        // branch matches and the caller's vendor, or DIDI, is returned.
        final String releaseApp;
        if (context != null && context.getApplicationContext() != null) {
            releaseApp = AppPackageUtil.getPackageName(context.getApplicationContext());
        } else {
            releaseApp = "";
        }

        // The passenger app keeps GOOGLE when it is requested; every other vendor, including
        // DMAP_ONLY and null, becomes DIDI.
        if (releaseApp.equals(PSNGER_PACKAGE)) {
            if (vendor == MapVendor.GOOGLE) {
                return MapVendor.GOOGLE;
            }
            if (vendor == MapVendor.DMAP_ONLY) {
                return MapVendor.DIDI;
            }
            return MapVendor.DIDI;

        } else if (releaseApp.equals(GSUI_PACKAGE)) {
            if (Apollo.getToggle(NEW_MAP_TYPE_TOGGLE)
                    .allow()) {
                return MapVendor.TENCENT;
            } else {
                return MapVendor.DIDI;
            }
        } else if (PROVIDER_PACKAGE.equals(releaseApp)) {
                // When this toggle is off, nothing is returned here, so control falls through to
                // the default at the end and the caller's vendor, or DIDI, is used.
                if (Apollo.getToggle(SOFA_DRIVER_MAP_KEY).allow()) {
                     return MapVendor.DIDI;
                }
        } else if (APP99_PAX_PACKAGE.equals(releaseApp)) {
            return MapVendor.GOOGLE;
        } else if (APP99_DRIVER_PACKAGE.equals(releaseApp)) {
            return MapVendor.GOOGLE;
        } else if (GSUI_TW_PACKAGE.equals(releaseApp)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_PACKAGE.equals(releaseApp)) {
            return MapVendor.DIDI;
        } else if (GSUI_JP_PACKAGE.equals(releaseApp)) {
            return MapVendor.GOOGLE;
        } else if (GSUI_HK_PACKAGE.equals(releaseApp)) {
            return MapVendor.DIDI;
        } else if (DEMO_PACKAGE.equals(releaseApp)) {
            return MapVendor.DIDI;
        } else if (DEMO_TW_PACKAGE.equals(releaseApp)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_JP_PACKAGE.equals(releaseApp)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_HK_PACKAGE.equals(releaseApp)) {
            return MapVendor.DIDI;
        } else if (DIDIGLOBAL_DRIVER_PACKAGE.equals(releaseApp)) {
            return MapVendor.GOOGLE;
        }else if (DEMO_GLOBAL_PACKAGE.equals(releaseApp)) {
            return MapVendor.GOOGLE;
        }else if (DRIVER_AU_PACKAGE.equals(releaseApp)) {
            return MapVendor.GOOGLE;
        } else if (releaseApp.indexOf(DIDIGLOBAL_NAME) > 0){
            return MapVendor.GOOGLE;
        } else if (SHARETRACK_PACKAGE.equals(releaseApp)) {
            return MapVendor.DIDI;
        }

        // 如果都匹配不到，则使用默认包配置
        if (null == vendor) {
            vendor = MapVendor.DIDI;
        }
        return vendor;
    }

    /**
     * 判断是否需要显示google瓦片图 （做了app和开关过滤）
     */
    public static boolean shouldShowGoogleTile(Context context) {
        // A null context returns false before any package lookup or toggle read.
        if (context == null) {
            return false;
        }
        String releaseApp = context.getApplicationContext() != null
                ? AppPackageUtil.getPackageName(context.getApplicationContext()) : "";

        if (releaseApp.equals(PSNGER_PACKAGE)) {
            // Only PSNGER_PACKAGE reaches this check, and the result is exactly whether the toggle
            // allows.
            if (Apollo.getToggle(HAWAII_GOOGLE_TILE_TOGGLE, true).allow()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 是否打开map type开关
     */
    public static boolean isMapTypeToggleOn() {
        return Apollo.getToggle(MAP_TYPE_TOGGLE).allow();
    }

    public static String fetchNaviFeature() {
        IToggle mapToggle = Apollo.getToggle(HWI_NAVI_FEATURE_TOGGLE);
        if (mapToggle.allow()) {
            // The empty string comes back both when the toggle is off and when the experiment has
            // no value under NAVI_FEATURE_KEY.
            return mapToggle.getExperiment().getString(NAVI_FEATURE_KEY, "");
        }
        return "";
    }
}
