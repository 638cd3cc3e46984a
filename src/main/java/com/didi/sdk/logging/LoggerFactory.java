/*
 * Every logger returned is a new LogcatLogger writing straight to android.util.Log. Nothing is
 * cached, so each call makes a fresh instance. Messages with arguments go through String.format,
 * and a bad pattern falls back to the raw message rather than throwing. Info, warn and error
 * always report enabled, while debug and trace follow Log.isLoggable for the tag.
 */
package com.didi.sdk.logging;

import android.util.Log;

import java.util.Map;

import logging.Logger;

/** Hands out loggers that write to the platform log under a tag (and a module, if named). */
public final class LoggerFactory {

    private LoggerFactory() {
    }

    public static Logger getLogger(String tag) {
        return new LogcatLogger(tag);
    }

    public static Logger getModuleLogger(String tag, String module) {
        // Module and tag are joined with a slash: tag "Net" with module "tts" gives "tts/Net".
        return new LogcatLogger(module + "/" + tag);
    }

    /**
     * Holds the tag and a header type and writes each call at once, with no buffering.
     */
    private static final class LogcatLogger implements Logger {
        private final String tag;
        private HeaderType headerType = HeaderType.NONE;

        LogcatLogger(String tag) {
            this.tag = tag;
        }

        private static String format(String message, Object... args) {
            if (message == null) {
                // A null message logs as an empty string.
                return "";
            }
            try {
                // Without arguments the message is not parsed as a pattern, so "50%" is logged as
                // "50%".
                return args == null || args.length == 0 ? message : String.format(message, args);
            } catch (RuntimeException e) {
                // A pattern that doesn't fit its arguments, such as "%d" with "x", throws an
                // IllegalFormatException, a RuntimeException, and the unformatted text is logged
                // instead.
                return message;
            }
        }

        @Override
        public String getName() {
            return tag;
        }

        @Override
        public boolean isDebugEnabled() {
            // Depends on the level set for this tag, so it can change at run time without a
            // restart.
            return Log.isLoggable(tag, Log.DEBUG);
        }

        @Override
        public boolean isTraceEnabled() {
            return Log.isLoggable(tag, Log.VERBOSE);
        }

        @Override
        public boolean isInfoEnabled() {
            // Info and above report enabled whatever the tag's level.
            return true;
        }

        @Override
        public boolean isWarnEnabled() {
            return true;
        }

        @Override
        public boolean isErrorEnabled() {
            return true;
        }

        @Override
        public void trace(String message, Object... args) {
            // Writes whether or not isTraceEnabled is true; callers wanting to skip costly
            // messages must check it first.
            Log.v(tag, format(message, args));
        }

        @Override
        public void traceFormat(String message, Object... args) {
            // The Format variants delegate to the plain methods, which already format with args.
            trace(message, args);
        }

        @Override
        public void traceWithThrowable(String message, Throwable t) {
            // Log appends the throwable's stack trace; the message is used as is, with no
            // arguments.
            Log.v(tag, format(message), t);
        }

        @Override
        public void traceEvent(String message, Map<?, ?> map) {
            // The map is appended with its toString after a space, so "sent" with {id=3} logs
            // "sent {id=3}".
            Log.v(tag, format(message) + " " + map);
        }

        @Override
        public void debug(String message, Object... args) {
            Log.d(tag, format(message, args));
        }

        @Override
        public void debugFormat(String message, Object... args) {
            debug(message, args);
        }

        @Override
        public void debugWithThrowable(String message, Throwable t) {
            Log.d(tag, format(message), t);
        }

        @Override
        public void debugEvent(String message, Map<?, ?> map) {
            Log.d(tag, format(message) + " " + map);
        }

        @Override
        public void info(String message, Object... args) {
            Log.i(tag, format(message, args));
        }

        @Override
        public void infoFormat(String message, Object... args) {
            info(message, args);
        }

        @Override
        public void infoWithThrowable(String message, Throwable t) {
            Log.i(tag, format(message), t);
        }

        @Override
        public void infoEvent(String message, Map<?, ?> map) {
            Log.i(tag, format(message) + " " + map);
        }

        @Override
        public void warn(String message, Object... args) {
            Log.w(tag, format(message, args));
        }

        @Override
        public void warnFormat(String message, Object... args) {
            warn(message, args);
        }

        @Override
        public void warnWithThrowable(String message, Throwable t) {
            Log.w(tag, format(message), t);
        }

        @Override
        public void warnEvent(String message, Map<?, ?> map) {
            Log.w(tag, format(message) + " " + map);
        }

        @Override
        public void error(String message, Object... args) {
            Log.e(tag, format(message, args));
        }

        @Override
        public void errorFormat(String message, Object... args) {
            error(message, args);
        }

        @Override
        public void errorWithThrowable(String message, Throwable t) {
            Log.e(tag, format(message), t);
        }

        @Override
        public void errorEvent(String message, Map<?, ?> map) {
            Log.e(tag, format(message) + " " + map);
        }

        @Override
        public void print(String message) {
            // Logs at info level; println delegates here and adds no newline.
            Log.i(tag, format(message));
        }

        @Override
        public void println(String message) {
            print(message);
        }

        @Override
        public void write(byte[] bytes) {
            // Bytes are decoded with the platform default charset.
            Log.i(tag, new String(bytes));
        }

        @Override
        public void setHeaderType(HeaderType headerType) {
            this.headerType = headerType;
        }

        @Override
        public HeaderType getHeaderType() {
            return headerType;
        }
    }
}
