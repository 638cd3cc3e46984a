/*
 * Routes debug and error lines to the shared Logger instance.
 */
package util;

import log.Logger;

/**
 * Short-named forms of {@link Logger}.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Logger.getInstance().debug(tag, msg);
    }

    public static void e(String tag, String msg) {
        Logger.getInstance().error(tag, msg);
    }
}
