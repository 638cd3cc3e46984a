// Stands in for the FLP SDK's log helper (com.didi.flp.utils.LogUtil).
package com.didi.flp.utils;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "FLP";

    private LogUtil() {
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
