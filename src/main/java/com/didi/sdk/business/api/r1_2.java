package com.didi.sdk.business.api;

import java.util.HashMap;
import java.util.Map;

/**
 * The analytics path under its short name: an event with a label (kept as the "label" attribute
 * when not empty) goes to {@link OmegaTracker}.
 */
public final class r1_2 {

    private static final r1_2 INSTANCE = new r1_2();

    private r1_2() {
    }

    public static r1_2 sixtyonehcduhquq() {
        return INSTANCE;
    }

    public void sixtyoneybwryizn(String eventId, String label, Map<String, ?> params) {
        Map<String, Object> attrs = new HashMap<>();
        if (params != null) {
            attrs.putAll(params);
        }
        if (label != null && !label.isEmpty()) {
            attrs.put("label", label);
        }
        OmegaTracker.getInstance().trackEvent(eventId, attrs);
    }
}
