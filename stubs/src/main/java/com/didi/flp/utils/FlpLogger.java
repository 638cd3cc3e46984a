// Stands in for the FLP SDK's logger (com.didi.flp.utils.FlpLogger).
package com.didi.flp.utils;

import android.util.Log;

public final class FlpLogger {
    private FlpLogger() {
    }

    public static void log(String message) {
        Log.i("FlpLogger", String.valueOf(message));
    }
}
