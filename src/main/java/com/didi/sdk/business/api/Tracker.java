package com.didi.sdk.business.api;

import java.util.Map;

/**
 * Event tracking for the business code, through {@link OmegaTracker}.
 */
public final class Tracker {

    private static final Tracker INSTANCE = new Tracker();

    private Tracker() {
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public static Tracker instance() {
        return INSTANCE;
    }

    public void track(String eventId, Map<String, ?> attrs) {
        OmegaTracker.getInstance().trackEvent(eventId, attrs);
    }

    public void trackEvent(String eventId, Map<String, ?> attrs) {
        OmegaTracker.getInstance().trackEvent(eventId, attrs);
    }

    /** An event without attributes (a click or an appearance). */
    public void trackCA(String eventId) {
        OmegaTracker.getInstance().trackEvent(eventId);
    }
}
