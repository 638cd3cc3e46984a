/*
 * A singleton that writes debug lines under the tag "LocSdkDebug". String.valueOf turns a null
 * message into "null" instead of passing null on.
 */
package app.locsdk;

import android.util.Log;

/** The location collector's debug log. */
public final class DebugLog {
    private static final DebugLog INSTANCE = new DebugLog();

    private DebugLog() {
    }

    public static DebugLog getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d("LocSdkDebug", String.valueOf(message));
    }
}
