/*
 * Stand-in for the outside map engine's helper library (com.didi.hawaii): the few helpers the app
 * calls, doing their plain work (logging to android.util.Log, HTTP over okhttp3, files).
 */
package com.didi.hawaii.utils;

public final class HWSystem {
    private HWSystem() {
    }

    /** Milliseconds since boot, on the system clock. */
    public static long currentTime() {
        return android.os.SystemClock.elapsedRealtime();
    }
}
