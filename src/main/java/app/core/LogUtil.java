/*
 * log forwards to write, which discards the message, so nothing is output.
 */
package app.core;

public class LogUtil {
    public static final int LIMIT = 2000;

    public static void log(final String str) {
        write(str);
    }

    public static void write(String str) {
        // Logging output is disabled.
    }
}
