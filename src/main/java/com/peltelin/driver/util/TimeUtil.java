/*
 * Wall-clock time, which jumps when the device clock is changed.
 */
package com.peltelin.driver.util;

/**
 * The wall clock.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    /** Now, in ms since the epoch. */
    public static long now() {
        return System.currentTimeMillis();
    }
}
