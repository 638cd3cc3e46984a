// Stands in for the navigation SDK's error reporter (com.didi.nav.sdk.driver.utils.ErrorReporter), over the analytics stand-in.
package com.didi.nav.sdk.driver.utils;

import com.didichuxing.omega.sdk.Omega;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(String type, int code) {
        Omega.Event event = Omega.newEvent("nav_sdk_error");
        event.putAttr("type", type);
        event.putAttr("code", code);
        Omega.trackEvent(event);
    }
}
