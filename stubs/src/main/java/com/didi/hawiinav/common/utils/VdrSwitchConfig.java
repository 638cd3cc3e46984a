// Stands in for the navigation SDK's remote config (com.didi.hawiinav.common.utils): with no
// config served, each value is the default the caller passes, or the SDK's own default.
package com.didi.hawiinav.common.utils;

public final class VdrSwitchConfig {
    private VdrSwitchConfig() {
    }

    /** Fixes in a row that make the VDR style. */
    public static int getVdrCountThreshold(int defaultValue) {
        return defaultValue;
    }

    /** Seconds between two style switches. */
    public static int getSwitchDelay(int defaultValue) {
        return defaultValue;
    }

    /** Whether the low-accuracy VDR mode is on. */
    public static boolean useLowAccuracy() {
        return false;
    }

    /** Accuracy in metres from which a VDR fix counts as low accuracy. */
    public static int getVdrAccuracyThreshold() {
        return 50;
    }
}
