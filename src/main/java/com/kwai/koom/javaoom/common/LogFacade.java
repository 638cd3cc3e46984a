/*
 * Sends info, error and debug messages through one static, replaceable Logger2. If none was set
 * before the first message, a NoOpLogger is installed lazily, so messages are dropped instead of
 * failing on a null logger. setLogger can swap the target at any time, even after that fallback
 * was installed.
 */
package com.kwai.koom.javaoom.common;

public class LogFacade {
    public static Logger2 logger;

    public static void info(String tag, String message) {
        if (logger == null) {
            setLogger(new NoOpLogger());
        }

        logger.i(tag, message);
    }

    public static void error(String tag, String message) {
        if (logger == null) {
            setLogger(new NoOpLogger());
        }

        logger.e(tag, message);
    }

    public static void debug(String tag, String message) {
        if (logger == null) {
            setLogger(new NoOpLogger());
        }

        logger.d(tag, message);
    }

    public static void setLogger(Logger2 newLogger) {
        logger = newLogger;
    }


    public static class NoOpLogger implements Logger2 {
        @Override
        public void d(String tag, String message) {

        }

        @Override
        public void e(String tag, String message) {

        }

        @Override
        public void i(String tag, String message) {

        }
    }

    public interface Logger2 {
        void d(String tag, String message);
        void e(String tag, String message);
        void i(String tag, String message);
    }
}
