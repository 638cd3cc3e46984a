/*
 * Every logging call, whatever its level name, formats its text and goes through print. print
 * looks up the current tag's config and then either drops the line or passes the tag and text to
 * LogDispatcher. The level name never picks a priority: only the config's enabled flag and the
 * NONE level stop a line. A config is created for each tag on first use, and setTag and removeTag
 * change which config later calls consult.
 */
package app.log;

import android.util.Log;

import com.didi.sdk.log.LogLevel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The {@link Log2} behind {@link Logger2}: formats each line ({@code String.format} when args
 * are given) and hands it with its tag to {@link LogDispatcher}, unless the tag's config is
 * disabled or at {@link LogLevel#NONE}. Views made by {@link #withTagLevel} share the configs.
 */
final class LogImpl implements Log2 {

    /**
     * This map is shared with every view that withTagLevel makes. It is concurrent because views
     * on different threads may add configs at the same time.
     */
    private final Map<String, LogConfig2> configs;
    /**
     * This is volatile so that a setTag or removeTag on one thread is seen by prints on another.
     */
    private volatile String tag;

    LogImpl() {
        this(new ConcurrentHashMap<>(), Logger2.DEFAULT_TAG);
    }

    private LogImpl(Map<String, LogConfig2> configs, String tag) {
        this.configs = configs;
        this.tag = tag;
    }

    @Override
    public void clear(String tag) {
        // Only the stored config is dropped, and the next lookup for that tag makes a fresh
        // default one.
        configs.remove(tag);
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    /** A view for {@code tag} (this one's when null); lines carry no stack, so the level is unused. */
    @Override
    public Log2 withTagLevel(String tag, int level) {
        return new LogImpl(configs, tag != null ? tag : this.tag);
    }

    @Override
    public void debug(String message, Object... args) {
        print(message, args);
    }

    @Override
    public void error(String message, Object... args) {
        print(message, args);
    }

    @Override
    public void logThrowable(Throwable t, String message, Object... args) {
        // The text is formatted once, then print(String) takes it, so the stack trace is never
        // read as a format pattern.
        String text = format(message, args);
        print(t == null ? text : text + "\n" + Log.getStackTraceString(t));
    }

    @Override
    public void info(String message, Object... args) {
        print(message, args);
    }

    @Override
    public void verbose(String message, Object... args) {
        print(message, args);
    }

    @Override
    public void warn(String message, Object... args) {
        print(message, args);
    }

    /** Pretty-printed when it parses as a JSON object or array, else as it is. */
    @Override
    public void json(String json, Object... args) {
        // After trimming, only text that opens with { or [ is re-indented, at two spaces per
        // level. JSON that fails to parse keeps its trimmed form.
        String text = format(json, args).trim();
        try {
            if (text.startsWith("{")) {
                text = new JSONObject(text).toString(2);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(2);
            }
        } catch (JSONException ignored) {
            // printed as it is
        }
        print(text);
    }

    /** Back to the default tag when {@code tag} is the current one. */
    @Override
    public void removeTag(String tag) {
        if (tag != null && tag.equals(this.tag)) {
            this.tag = Logger2.DEFAULT_TAG;
        }
    }

    @Override
    public LogConfig2 getSettings() {
        return configFor(tag);
    }

    @Override
    public LogConfig2 configFor(String tag) {
        LogConfig2 config = configs.get(tag);
        if (config == null) {
            config = new LogConfig2();
            // putIfAbsent keeps one config per tag when two threads miss at the same time: the
            // losing thread drops its new config and uses the stored one. The returned object is
            // live, so changes made to it apply to later prints.
            LogConfig2 existing = configs.putIfAbsent(tag, config);
            if (existing != null) {
                config = existing;
            }
        }
        return config;
    }

    private void print(String message, Object[] args) {
        print(format(message, args));
    }

    private void print(String text) {
        // The tag is read once so that the config check and the dispatch use the same tag even if
        // setTag runs meanwhile.
        String current = tag;
        LogConfig2 config = configFor(current);
        if (!config.isEnabled() || config.getLogLevel() == LogLevel.NONE) {
            return;
        }
        LogDispatcher.print(current, text);
    }

    private static String format(String message, Object[] args) {
        if (message == null) {
            return "null";
        }
        // With no args the message is printed as it is, so a lone "%" does no harm. With args,
        // String.format applies, and a bad pattern throws IllegalFormatException to the caller.
        return args == null || args.length == 0 ? message : String.format(message, args);
    }
}
