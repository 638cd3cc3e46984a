package com.didi.sdk.tools.utils;

import com.didi.sdk.business.api.TimeProvider;

/**
 * The app's clock (TimeProvider's).
 */
public final class ClockUtil {

    private ClockUtil() {
    }

    public static long nowMillis() {
        return TimeProvider.getInstance().getClock().currentTimeMillis();
    }
}
