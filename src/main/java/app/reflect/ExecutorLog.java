/*
 * Three pass-throughs to the app's Logger singleton: info and error keep their level, log writes
 * at debug level, and every call carries the same tag.
 */
package app.reflect;

import log.Logger;

/**
 * The executors' log, tagged "the_one_executors", written to the app's log ({@link Logger}).
 */
public final class ExecutorLog {

    private static final String TAG = "the_one_executors";

    private ExecutorLog() {
    }

    public static void info(String msg) {
        Logger.getInstance().info(TAG, msg);
    }

    public static void log(String msg) {
        Logger.getInstance().debug(TAG, msg);
    }

    public static void error(String msg) {
        Logger.getInstance().error(TAG, msg);
    }
}
