/*
 * Writes lines at info level to the shared Logger instance.
 */
package util;

import log.Logger;

/**
 * Tagged lines to the app's log ({@link Logger}).
 */
public final class Logger2 {

    private Logger2() {
    }

    public static void log(String tag, String msg) {
        Logger.getInstance().info(tag, msg);
    }
}
