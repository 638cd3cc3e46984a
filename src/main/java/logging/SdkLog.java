/*
 * Writes SDK lines to the Android log at info level, a null message as "null".
 */
package logging;

import android.util.Log;

/** The SDK-side log. */
public final class SdkLog {
    private SdkLog() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
