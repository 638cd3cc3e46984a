package com.didi.sdk.tools.utils;

/**
 * The wall clock.
 */
public final class ClockUtil {

    private ClockUtil() {
    }

    public static long nowMillis() {
        return System.currentTimeMillis();
    }
}
