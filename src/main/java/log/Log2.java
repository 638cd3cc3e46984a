/*
 * Static shortcuts over the Logger singleton: each of the four levels forwards tag and message
 * unchanged, so output is identical to calling Logger.getInstance() directly.
 */
package log;

/**
 * Static form of {@link Logger}.
 */
public final class Log2 {

    private Log2() {
    }

    public static void debug(String tag, String msg) {
        Logger.getInstance().debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Logger.getInstance().info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Logger.getInstance().warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        Logger.getInstance().error(tag, msg);
    }
}
