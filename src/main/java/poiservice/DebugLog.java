/*
 * Writes at debug level to the Android log, a null message as "null".
 */
package poiservice;

import android.util.Log;

/**
 * Debug log of the map element drawing.
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static void print(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
