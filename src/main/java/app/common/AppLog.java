/*
 * Every line goes to the platform log under the fixed tag "AudioRecorder". info joins its tag and
 * messages with no separator, so info("A", "b", "c") logs "Abc".
 */
package app.common;

import android.util.Log;

/**
 * The recorder modules' log.
 */
public final class AppLog {

    private static final String TAG = "AudioRecorder";

    private AppLog() {
    }

    public static void info(String tag, String... msgs) {
        StringBuilder sb = new StringBuilder(tag);
        for (String msg : msgs) {
            sb.append(msg);
        }
        Log.i(TAG, sb.toString());
    }

    public static void error(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
