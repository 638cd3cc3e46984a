/*
 * A singleton that passes events unchanged to OmegaTracker, which adds the global params, and that
 * derives page names from activity classes.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

import java.util.Map;

/**
 * Event tracking with page names, through {@link OmegaTracker}.
 */
public final class BusinessTracker {

    private static final BusinessTracker INSTANCE = new BusinessTracker();

    private BusinessTracker() {
    }

    public static BusinessTracker getInstance() {
        return INSTANCE;
    }

    /** The page name of an activity: its class's simple name, "" for none. */
    public String getCurrentPage(Activity activity) {
        // For an instance of OrderActivity this returns "OrderActivity". A nested class gives only
        // its own simple name, and a null activity gives the empty string.
        return activity == null ? "" : activity.getClass().getSimpleName();
    }

    public void track(String eventId, Map<String, ?> attrs) {
        OmegaTracker.getInstance().trackEvent(eventId, attrs);
    }
}
