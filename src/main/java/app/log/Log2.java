/*
 * Declares a logger: tag handling, tag-and-level views, messages at several severities, throwable
 * and JSON output, and access to the overall and per-tag settings objects.
 */
package app.log;

public interface Log2 {

    void clear(String tag);

    void setTag(String tag);

    Log2 withTagLevel(String tag, int level);


    void debug(String message, Object... args);

    void error(String message, Object... args);

    void logThrowable(Throwable t, String message, Object... args);

    void info(String message, Object... args);

    void verbose(String message, Object... args);

    void warn(String message, Object... args);

    void json(String json, Object... args);

    void removeTag(String tag);

    LogConfig2 getSettings();

    LogConfig2 configFor(String tag);

}
