/*
 * Implements the Logger interface by appending info, warn and error lines to a per-user, per-day
 * text file, while the other logging methods do nothing. Each message is formatted on the caller's
 * thread, then posted to one background HandlerThread, which opens the file in append mode for
 * each line. The handler and the target directory are static and shared by every instance.
 * Constructing an instance sets the directory and starts the thread if it is not running yet. The
 * file name is recomputed on every write from the current uid and date, so a change of user or day
 * moves output to a new file.
 */
package com.didi.trackupload.sdk.utils;

import android.os.Handler;
import android.os.HandlerThread;

import com.didi.sdk.logging.HeaderType;
import com.didi.sdk.logging.Level;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import logging.Logger;

public class FileLogger implements Logger {
    /**
     * Time of day with milliseconds, put at the start of each line; dateFormat supplies the
     * yyyyMMdd part of the file name.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat(
            "HH:mm:ss.SSS", Locale.getDefault());
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyyMMdd", Locale.getDefault());
    /**
     * Shared by all instances and null until the first constructor call; the log methods drop
     * messages while it is null.
     */
    public static Handler handler;
    /**
     * Despite the type, this holds the directory that createLogFile places files in, not a file
     * itself.
     */
    public static File logFile;

    public FileLogger(final File file) {
        // Each new instance overwrites the shared directory, so the most recently constructed
        // logger decides where every line goes.
        logFile = file;
        initHandler();
    }

    /**
     * Drops pending writes, quits the looper and clears the field; after that, log calls are
     * ignored until initHandler runs again.
     */
    private static void releaseHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.getLooper().quit();
            handler = null;
        }
    }

    public static String currentUid() {
        final user.UserInfo userInfo = user.UserManager.getInstance().getUserInfoProvider().getUserInfo();
        // Null user info yields an empty uid, giving a file name that starts with an underscore.
        if (userInfo != null) {
            return userInfo.getUid();
        }
        return "";
    }

    private static File createLogFile() {
        // For example, uid 42 produces 42_tracksdk_ followed by the yyyyMMdd date and .txt, inside
        // the logFile directory.
        final String fileName = currentUid() + "_" + TrackLog.SDK_NAME + "_"
                + dateFormat.format(new Date()) + ".txt";
        return new File(logFile, fileName);
    }

    private static void writeLine(final String line) {
        // All file I/O runs on the handler thread, so lines are written one at a time in the order
        // they were posted.
        handler.post(new Runnable() {
            @Override
            public void run() {
                FileOutputStream outS = null;
                OutputStreamWriter osw = null;
                try {
                    // Opened in append mode and closed again for every line; getLogFile recomputes
                    // the name on each call.
                    outS = new FileOutputStream(getLogFile(), true);
                    osw = new OutputStreamWriter(outS, "utf-8");
                    // A null line from formatLine makes Writer.write throw; the exception is
                    // swallowed, so nothing is appended.
                    osw.write(line);
                    osw.write("\n");
                    osw.flush();
                    // Closing the writer also closes outS; the finally block closes outS again in
                    // case an exception skipped this line.
                    osw.close();
                } catch (Exception e) {
                } finally {
                    try {
                        if (outS != null) {
                            outS.close();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    private static String formatLine(final Level level, final String message,
                                     Object... args) {
        // A null level or message returns null, which writeLine then fails to write.
        if (level == null || message == null) {
            return null;
        }
        // The message is used as a String.format pattern, so a malformed pattern such as a lone %
        // throws here; the exception is swallowed and null is returned.
        try {
            // For example, warn("upload failed %d", 3) produces 12:00:00.000 W/upload failed 3,
            // with the level shown by its first letter.
            return timeFormat.format(new Date())
                    + " "
                    + level.name().charAt(0)
                    + "/"
                    + String.format(Locale.getDefault(), message,
                    args);
        } catch (Exception e) {
        }
        return null;
    }

    public static File getLogFile() {
        return createLogFile();
    }

    private static void initHandler() {
        // Starts the thread only once per process; later constructors reuse the existing handler.
        if (handler == null) {
            final HandlerThread t = new HandlerThread(TrackLog.LOG_TAG
                    + "FileLoggerThread");
            t.start();
            handler = new Handler(t.getLooper());
        }
    }

    @Override
    public String getName() {
        return "TrackFileLogger";
    }

    @Override
    public boolean isDebugEnabled() {
        // Debug is reported as enabled, but the debug methods below write nothing; only info, warn
        // and error reach the file.
        return true;
    }

    @Override
    public void debugEvent(String s, Map<?, ?> map) {

    }

    @Override
    public void debug(String s, Object... objects) {

    }

    @Override
    public void print(String s) {

    }

    @Override
    public void trace(String s, Object... objects) {

    }

    @Override
    public void debugFormat(String s, Object... objects) {

    }

    @Override
    public boolean isErrorEnabled() {
        return true;
    }

    @Override
    public void warn(String message, Object... args) {
        // Both static fields must be set, which requires a constructed FileLogger, or the call is
        // dropped.
        if (handler != null && logFile != null) {
            writeLine(formatLine(Level.WARN, message, args));
        }
    }

    @Override
    public void setHeaderType(HeaderType headerType) {

    }

    @Override
    public void error(String message, Object... args) {
        if (handler != null && logFile != null) {
            writeLine(formatLine(Level.ERROR, message, args));
        }
    }

    @Override
    public void errorWithThrowable(String message, Throwable t) {
        if (handler != null && logFile != null) {
            // Only the message is written, and the throwable is not recorded; the message still
            // passes through String.format with no arguments.
            writeLine(formatLine(Level.ERROR, message));
        }
    }

    @Override
    public void traceFormat(String s, Object... objects) {

    }

    @Override
    public void info(String message, Object... args) {
        if (handler != null && logFile != null) {
            writeLine(formatLine(Level.INFO, message, args));
        }
    }

    @Override
    public boolean isTraceEnabled() {
        return false;
    }

    @Override
    public void debugWithThrowable(String s, Throwable throwable) {

    }

    @Override
    public void traceWithThrowable(String s, Throwable throwable) {

    }

    @Override
    public void errorEvent(String s, Map<?, ?> map) {

    }

    @Override
    public boolean isInfoEnabled() {
        return true;
    }

    @Override
    public boolean isWarnEnabled() {
        return true;
    }

    @Override
    public HeaderType getHeaderType() {
        return null;
    }

    @Override
    public void warnWithThrowable(String message, Throwable t) {
        if (handler != null && logFile != null) {
            // Same as the error variant: the throwable is discarded and only the formatted message
            // is appended.
            writeLine(formatLine(Level.WARN, message));
        }
    }

    @Override
    public void infoFormat(String s, Object... objects) {

    }

    @Override
    public void infoEvent(String s, Map<?, ?> map) {

    }

    @Override
    public void warnEvent(String s, Map<?, ?> map) {

    }

    @Override
    public void warnFormat(String s, Object... objects) {

    }

    @Override
    public void errorFormat(String s, Object... objects) {

    }

    @Override
    public void traceEvent(String s, Map<?, ?> map) {

    }

    @Override
    public void infoWithThrowable(String s, Throwable throwable) {

    }

    @Override
    public void println(String s) {

    }

    @Override
    public void write(byte[] bytes) {

    }
}
