/*
 * Forwards info and error messages to the shared app Logger under one fixed tag, so callers need
 * neither a tag nor a logger instance.
 */
package g30;

import log.Logger;

/**
 * The package-download module's log, tagged "download", written to the app's log ({@link Logger}).
 */
public final class AppLogger {

    private static final String TAG = "download";

    private AppLogger() {
    }

    public static void info(String msg) {
        Logger.getInstance().info(TAG, msg);
    }

    public static void error(String msg, Throwable throwable) {
        Logger.getInstance().error(TAG, msg, throwable);
    }
}
