package com.didi.sdk.foundation.tools;

import com.peltelin.driver.app.AppState;

/**
 * Phone state, as PhoneHelper records it.
 */
public final class PhoneUtil {

    private PhoneUtil() {
    }

    public static boolean isInCall() {
        return AppState.inCall;
    }
}
