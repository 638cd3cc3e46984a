/*
 * Process-wide singleton that reports the log level, re-reading the application's debuggable state
 * on every call instead of caching it.
 */
package com.peltelin.driver.config;

import com.peltelin.driver.app.HHDriverApplication;

/**
 * How much the app logs: level 1 (verbose) in a debuggable build, else 0.
 */
public final class LogConfig {

    private static final LogConfig INSTANCE = new LogConfig();

    private LogConfig() {
    }

    public static LogConfig getInstance() {
        return INSTANCE;
    }

    public int getLogLevel() {
        return HHDriverApplication.getInstance().isDebuggable() ? 1 : 0;
    }
}
