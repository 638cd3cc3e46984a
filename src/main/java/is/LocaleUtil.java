/*
 * Answers language and map-zoom questions for the address pages; the zoom levels come from
 * MapAbConfig.
 */
package is;

import com.sdk.address.util.MapAbConfig;

import java.util.Locale;

import locale.LocaleManager;

/**
 * Locale checks and the map levels the address pages use.
 */
public final class LocaleUtil {

    private LocaleUtil() {
    }

    /** Whether the app speaks Chinese. */
    public static boolean isChinese() {
        // For example, "zh-CN" and "zh-Hant-TW" both start with "zh", so both count as Chinese.
        return LocaleManager.getInstance().getLanguage().startsWith(Locale.CHINESE.getLanguage());
    }

    /** The zoom level for a named map view; "normal_maplevel" is the toggle-tuned one. */
    public static float getMapLevel(String key) {
        if (MapAbConfig.normalMapLevelKey.equals(key)) {
            return MapAbConfig.getNormalMapLevel();
        }
        // Every other key gets the default level.
        return MapAbConfig.defaultMapLevel;
    }
}
