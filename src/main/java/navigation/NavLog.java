/*
 * Hands info and warning lines straight to the Android log under the caller's tag.
 */
package navigation;

import android.util.Log;

/**
 * Navigation's log.
 */
public final class NavLog {

    private NavLog() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
