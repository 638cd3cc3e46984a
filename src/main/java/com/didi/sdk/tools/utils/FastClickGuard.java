package com.didi.sdk.tools.utils;

import android.os.SystemClock;

/**
 * Tells a second click that follows the last one too closely.
 */
public final class FastClickGuard {

    private static final long MIN_INTERVAL_MS = 500;
    private static long lastClickTime = -MIN_INTERVAL_MS;

    private FastClickGuard() {
    }

    /** True when the previous click was less than 500 ms ago; otherwise records this one. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
