/*
 * Eagerly built singleton that maps each level onto the matching android.util.Log call, passing
 * messages through String.valueOf so a null message is written as the text "null".
 */
package log;

import android.util.Log;

/**
 * The app's one log sink: every log facade of the app writes here, to the Android log.
 */
public final class Logger {

    private static final String DEFAULT_TAG = "HHDriver";
    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, String.valueOf(msg), throwable);
    }

    /** An untagged line. */
    public void log(String msg) {
        // Untagged lines go out at info level under the default tag, so log("x") equals
        // info(DEFAULT_TAG, "x").
        info(DEFAULT_TAG, msg);
    }
}
