/*
 * Reads feature switches and experiment parameters from Apollo toggles for the map and address
 * pages, each method querying its toggle on every call. Parameter getters start from a default and
 * only read the experiment when the toggle's allow() is true; the suggestion-failure count and
 * saved-city count both come from the recsug cache toggle, and the normal map level comes from the
 * best-view toggle.
 */
package com.sdk.address.util;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * 地图相关的Apollo开关结合类
 */
public class MapAbConfig {

    /**
     * Fallback zoom level for getNormalMapLevel when the toggle does not pass allow().
     */
    public static final float defaultMapLevel = 17;// 默认地图缩放等级


    /**
     * 推荐起终点数据缓存开关
     */
    public static boolean isRecsugCacheEnabled() {
        Apollo.getToggle(grayMapUseRecsugCacheKey);
        return true;
    }

    /**
     * 推荐起终点数据缓存相关的开关及参数key
     */
    public static final String grayMapUseRecsugCacheKey = "gray_map_use_recsug_cache";
    public static final String sugFailCountKey = "sugfailcount";
    public static final String citySavedCountKey = "citysavedcount";
    public static final String normalMapLevelKey = "normal_maplevel";
    /**
     * Non-final, so code elsewhere can change the fallback that getSugFailCount uses.
     */
    public static int defaultSugFailCount = 3;
    /**
     * Non-final fallback for getCitySavedCount, read whenever the toggle is not allowed or the
     * parameter is absent.
     */
    public static int defaultCitySavedCount = 3;

    /**
     * 推荐起终点数据缓存参数- 失败次数
     */
    public static int getSugFailCount() {
        int result = defaultSugFailCount;
        // Reads its parameter from the same toggle as the cache switch, and falls back to 3 when
        // allow() is false.
        IToggle toggle = Apollo.getToggle(grayMapUseRecsugCacheKey);
        if (toggle.allow()) {
            result = toggle.getExperiment().getInt(sugFailCountKey, defaultSugFailCount);
        }
        return result;
    }

    public static float getNormalMapLevel() {
        float result = defaultMapLevel;
        // Uses the best-view toggle, not the cache toggle, and returns 17 unless it is allowed and
        // supplies normal_maplevel.
        IToggle toggle = Apollo.getToggle(confirmStartBestViewMapLevelKey);
        if (toggle.allow()) {
            result = toggle.getExperiment().getParam(normalMapLevelKey, defaultMapLevel);
        }
        return result;
    }

    /**
     * 推荐起终点数据缓存参数- 城市信息缓存数量
     */
    public static int getCitySavedCount() {
        int result = defaultCitySavedCount;
        // Shares the cache toggle with getSugFailCount; an allowed toggle without citysavedcount
        // still yields the default 3.
        IToggle toggle = Apollo.getToggle(grayMapUseRecsugCacheKey);
        if (toggle.allow()) {
            result = toggle.getExperiment().getInt(citySavedCountKey, defaultCitySavedCount);
        }
        return result;
    }

    /**
     * 地图灰度下的地图资源开关
     */
    public static boolean isGrayMapLogoViewEnabled() {
        IToggle toggle = Apollo.getToggle("gray_map_logo_view");
        return toggle.allow();
    }

    /**
     * 新下车点确认逻辑开关
     */
    public static boolean isNewDropoffConfirmEnabled() {
        IToggle toggle = Apollo.getToggle("wyc_old_and_new_dropoff_confirm_NA_switch");
        // Both conditions are required: an allowed toggle whose experiment lacks is_new reads 0
        // and returns false.
        if (toggle.allow() && (1 ==
                toggle.getExperiment().getInt("is_new", 0))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 新dropoffConfirm逻辑 设置投放点（waypoints）的key
     */
    public static final String dropoffConfirmEntranceWaypointKey = "map_dropoff_confirm_entrance_waypoint";

    /**
     * 拿最佳视野的地图缩放等级
     */
    public static final String confirmStartBestViewMapLevelKey = "map_confirmstart_bestview_maplevel_android";

    public static boolean isAssistantRecShowEnabled() {
        IToggle toggle = Apollo.getToggle("gray_map_assistant_recshow");
        if (toggle.allow()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isNativeMapEndDragEnabled() {
        IToggle toggle = Apollo.getToggle("native_map_end_drag_map");
        if (toggle.allow()) {
            return true;
        } else {
            return false;
        }
    }


}
