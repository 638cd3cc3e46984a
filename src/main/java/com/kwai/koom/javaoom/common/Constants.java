/*
 * Holds the monitor's SharedPreferences names in a nested class that, like the outer class, cannot
 * be instantiated.
 */
package com.kwai.koom.javaoom.common;

/**
 * The monitor's names.
 */
public final class Constants {

    private Constants() {
    }

    public static final class SharedPrefs {
        public static final String TRIGGER_TIMES_NAME = "koom_trigger_times";
        public static final String FIRST_LAUNCH_TIME_NAME = "koom_first_launch_time";

        private SharedPrefs() {
        }
    }
}
