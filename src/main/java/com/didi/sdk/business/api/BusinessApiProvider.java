/*
 * Hands out one shared Logger whose methods map onto android.util.Log levels. log and info write
 * at info, debug and d at debug, warn at warn, and error, e and logException at error. Forms
 * without a tag use "Business". Forms that take a Throwable pass it on, so the log gets its stack
 * trace.
 */
package com.didi.sdk.business.api;

import android.util.Log;

/**
 * The business layer's entry: hands out its logger, which writes to the Android log.
 */
public final class BusinessApiProvider {

    private static final BusinessApiProvider INSTANCE = new BusinessApiProvider();
    private static final Logger LOGGER = new Logger();

    private BusinessApiProvider() {
    }

    public static BusinessApiProvider getInstance() {
        return INSTANCE;
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    /** The business log: each call form the code uses, onto android.util.Log. */
    public static final class Logger {

        /**
         * The tag for every method that takes no tag of its own.
         */
        private static final String TAG = "Business";

        private Logger() {
        }

        public void log(String msg) {
            // String.valueOf writes a null message as "null", and every method below does the
            // same.
            Log.i(TAG, String.valueOf(msg));
        }

        public void log(String tag, String msg) {
            Log.i(tag, String.valueOf(msg));
        }

        public void log(String tag, String msg, Throwable e) {
            // The same info level as the two-argument log, with the throwable's stack trace
            // appended.
            Log.i(tag, String.valueOf(msg), e);
        }

        public void info(String msg) {
            Log.i(TAG, String.valueOf(msg));
        }

        public void info(String tag, String msg) {
            Log.i(tag, String.valueOf(msg));
        }

        public void debug(String msg) {
            Log.d(TAG, String.valueOf(msg));
        }

        public void d(String tag, String msg) {
            // A short form that writes at debug level under the caller's tag.
            Log.d(tag, String.valueOf(msg));
        }

        public void warn(String msg) {
            Log.w(TAG, String.valueOf(msg));
        }

        public void warn(String msg, Throwable e) {
            Log.w(TAG, String.valueOf(msg), e);
        }

        public void error(String msg) {
            Log.e(TAG, String.valueOf(msg));
        }

        public void error(String msg, Throwable e) {
            Log.e(TAG, String.valueOf(msg), e);
        }

        public void e(String tag, String msg) {
            // A short form that writes at error level under the caller's tag.
            Log.e(tag, String.valueOf(msg));
        }

        public void logException(String tag, String msg, Throwable e) {
            // Behaves like e with a throwable: it writes at error level under the caller's tag and
            // appends the stack trace.
            Log.e(tag, String.valueOf(msg), e);
        }
    }
}
