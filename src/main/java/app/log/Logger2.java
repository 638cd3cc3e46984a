/*
 * Static entry points that forward each logging call to one shared Log2 instance, so callers never
 * hold a logger themselves. Tag-scoped views come from withTagLevel and forTag, and settings come
 * from configFor, getSettings and defaultConfig. The Context lifecycle methods and clearTag have
 * empty bodies and do nothing.
 */
package app.log;

import android.content.Context;

public final class Logger2 {
    public static final boolean IS_DEBUG = false;

    public static final Log2 impl = new LogImpl();
    public static final String DEFAULT_TAG = "theone";

    public static void initialize(Context context) {
    }

    public static void attachContext(Context context) {
    }

    public static void release(Context context) {
    }

    public static LogConfig2 configFor(String tag) {
        return impl.configFor(tag);
    }

    public static void debug(String content, Object... args) {
        impl.debug(content, args);
    }

    public static void clearTag(String tag) {

    }

    public static void error(Throwable e, String content, Object... args) {
        impl.logThrowable(e, content, args);
    }

    /**
     * Reuses the throwable path with a null throwable.
     */
    public static void wtf(String content, Object... args) {
        impl.logThrowable(null, content, args);
    }

    public static void info(String content, Object... args) {
        impl.info(content, args);
    }

    /**
     * Removes value on the tag-scoped view from forTag, whereas the one-argument removeTag clears
     * the tag on the shared instance.
     */
    public static void removeTag(String tag, String value) {
        forTag(tag).removeTag(value);
    }

    public static void verbose(String content, Object... args) {
        impl.verbose(content, args);
    }

    public static void json(String content, Object... args) {
        impl.json(content, args);
    }

    public static LogConfig2 getSettings() {
        return impl.getSettings();
    }

    public static void warn(String content, Object... args) {
        impl.warn(content, args);
    }

    public static void removeTag(String tag) {
        impl.clear(tag);
    }

    public static void setTag(String tag) {
        impl.setTag(tag);
    }

    /**
     * The literal matches DEFAULT_TAG.
     */
    public static LogConfig2 defaultConfig() {
        return impl.configFor("theone");
    }

    public static Log2 withLevel(int level) {
        return impl.withTagLevel(null, level);
    }

    public static Log2 withTagLevel(String tag, int level) {
        return impl.withTagLevel(tag, level);
    }

    // Uses the configured method count of the current settings.
    public static Log2 forTag(String tag) {
        // The method count is read at call time, so it reflects any setMethodCount made before
        // this call.
        Log2 logger = impl;
        return logger.withTagLevel(tag, logger.getSettings().getMethodCount());
    }

}
