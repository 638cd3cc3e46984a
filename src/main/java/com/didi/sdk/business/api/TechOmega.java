package com.didi.sdk.business.api;

import com.didichuxing.omega.sdk.Omega;

import java.util.Map;

/**
 * Technical-event reports (failures and timeouts the app watches), sent to analytics.
 */
public final class TechOmega {

    private static final TechOmega INSTANCE = new TechOmega();

    private TechOmega() {
    }

    public static TechOmega instance() {
        return INSTANCE;
    }

    public void report(String eventId, Map<String, ?> params) {
        Omega.trackEvent(eventId, params);
    }
}
