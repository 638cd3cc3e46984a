/*
 * Static logging front end for the SDK. Each level method goes through dispatchSafely, which runs
 * dispatch and swallows any exception, so logging does not throw into callers. dispatch drops
 * calls with nothing to log, prefixes the tag, and forwards info, warn and error to a Logger
 * delegate; debug and verbose are discarded. The delegate comes from LoggerFactory in the static
 * initializer, and initFileLogger can replace it with a FileLogger in non-debuggable builds.
 * buildRecord separately derives a tag and a file:line string from the call stack.
 */
package com.didi.trackupload.sdk.utils;

import android.text.TextUtils;
import android.util.Log;

import com.didi.sdk.logging.LoggerFactory;

import java.io.File;

import logging.Logger;

public class TrackLog {
    public static final String LOG_TAG = "TrackSDK";

    public static final boolean isDebuggable = DebugUtils.isDebuggable();
    /**
     * Master switch read by dispatch; when false, nothing reaches the delegate.
     */
    public static boolean enabled = true;

    public static final String SDK_NAME = "tracksdk";
    public static Logger delegate = null;

    public static boolean fileLogEnabled = false;

    public static void setEnabled(boolean enabled) {
        TrackLog.enabled = enabled;
    }

    public static void setFileLogEnabled(boolean enabled) {
        fileLogEnabled = enabled;
    }

    static {
        try {
            if (isDebuggable) {
                // Debuggable builds get a module logger named with SDK_NAME, and other builds get
                // the plain tag logger. Any failure leaves delegate null, and dispatch then drops
                // every message.
                delegate = LoggerFactory.getModuleLogger(LOG_TAG,SDK_NAME);
            } else {
                delegate = LoggerFactory.getLogger(LOG_TAG);
            }
        } catch (Throwable e) {
        }
    }

    public static void errorWithCause(String tag, Throwable e, String text) {
        dispatchSafely(Log.ERROR, e, tag, text);
    }

    public static void errorWithThrowable(String tag, Throwable e) {
        dispatchSafely(Log.ERROR, e, tag, null);
    }

    public static void warn(String tag, String msg) {
        dispatchSafely(Log.WARN, null, tag, msg);
    }

    public static void warnWithThrowable(String tag, Throwable e) {
        dispatchSafely(Log.WARN, e, tag, null);
    }

    public static void info(String tag, String msg) {
        dispatchSafely(Log.INFO, null, tag, msg);
    }

    public static void debug(String tag, String msg) {
        dispatchSafely(Log.DEBUG, null, tag, msg);
    }

    public static void verbose(String tag, String msg) {
        dispatchSafely(Log.VERBOSE, null, tag, msg);
    }

    public static void warnThrowable(Throwable e) {
        dispatchSafely(Log.WARN, e, null, null);
    }

    public static void logThrowable(Throwable e) {
        dispatchSafely(Log.ERROR, e, null, null);
    }

    public static void error(String tag, String msg) {
        dispatchSafely(Log.ERROR, null, tag, msg);
    }

    public static void dispatch(int level, Throwable e, String tag, String text) {
        // A call with neither text nor throwable does nothing; a throwable alone is logged with
        // empty text.
        if (TextUtils.isEmpty(text) && null == e) {
            return;
        }

        if (text == null) {
            text = "";
        }

        if (enabled && level >= Log.INFO && delegate != null) {
            // Tag and text are joined by a space, so tag Upload and text done give Upload done; a
            // null tag produces the word null.
            text = tag + " " + text;

            // Info ignores any throwable, while warn and error use the throwable variant when one
            // is given.
            switch (level) {
                case Log.INFO:
                    delegate.info(text);
                    break;
                case Log.WARN:
                    if (e != null) {
                        delegate.warnWithThrowable(text, e);
                    } else {
                        delegate.warn(text);
                    }
                    break;
                case Log.ERROR:
                    if (e != null) {
                        delegate.errorWithThrowable(text, e);
                    } else {
                        delegate.error(text);
                    }
                    break;
            }
        }
    }

    public static void dispatchSafely(int level, Throwable e, String tag, String text) {
        try {
            dispatch(level, e, tag, text);
        } catch (Exception ex) {
        }
    }

    public static class LogRecord {
        public String tag = "";
        public String message = "";

        public LogRecord(String tag, String message) {
            this.tag = tag;
            this.message = message;
        }

        public LogRecord() {
        }
    }

    public static LogRecord buildRecord(String tag) {
        LogRecord record = new LogRecord();

        StackTraceElement[] elements = Thread.currentThread()
                .getStackTrace();

        // Frame 5 is taken as the caller's frame, which depends on the exact number of frames
        // between the logging call and getStackTrace; a shallower stack leaves the record's empty
        // defaults.
        if (elements != null && elements.length > 5) {
            StackTraceElement element = elements[5];

            String classFullName = element.getClassName();

            if (!TextUtils.isEmpty(classFullName)) {
                String realTag = "";

                // 最终，先尝试从fileName里获取
                String fileName = element.getFileName();
                if (!TextUtils.isEmpty(fileName) && fileName.contains(".")) {
                    // The tag is the file name up to its first dot, so TrackLog.java gives
                    // TrackLog.
                    realTag = fileName.substring(0, fileName.indexOf("."));
                }

                // 从fileName获取不到时，使用类名
                if (TextUtils.isEmpty(realTag)) {
                    // Otherwise the tag is the class name after the last dot, so a.b.Foo$Bar gives
                    // Foo$Bar.
                    realTag = classFullName.substring(
                            classFullName.lastIndexOf(".") + 1,
                            classFullName.length());
                }

                record.tag = realTag;
                // Produces text such as " (Foo.java:42) " for the caller's source position.
                record.message = " (" + element.getFileName() + ":"
                        + element.getLineNumber() + ") ";
            }
        }

        // A non-empty tag argument overrides the derived tag but keeps the file:line message.
        if (!TextUtils.isEmpty(tag)) {
            record.tag = tag;
        }

        return record;
    }

    public static void initFileLogger(File logFile) {
        // Debuggable builds keep their module logger. Otherwise a FileLogger is installed only for
        // an existing directory, and any other argument leaves the delegate unchanged.
        if (isDebuggable) return;
            if (logFile != null && logFile.exists() && logFile.isDirectory()) {
                delegate = new FileLogger(logFile);
            }
    }
}
