/*
 * A singleton that merges an optional label into a fresh copy of the params and hands the result
 * to OmegaTracker. The caller's map is never changed, and null params count as empty.
 */
package com.didi.sdk.business.api;

import java.util.HashMap;
import java.util.Map;

/**
 * The analytics path for labelled events: an event with a label (kept as the "label" attribute
 * when not empty) goes to {@link OmegaTracker}.
 */
public final class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventId, String label, Map<String, ?> params) {
        Map<String, Object> attrs = new HashMap<>();
        if (params != null) {
            attrs.putAll(params);
        }
        // The label is put after the copy, so a non-empty label replaces any "label" entry in
        // params. A null or empty label keeps the params' own value.
        if (label != null && !label.isEmpty()) {
            attrs.put("label", label);
        }
        OmegaTracker.getInstance().trackEvent(eventId, attrs);
    }
}
