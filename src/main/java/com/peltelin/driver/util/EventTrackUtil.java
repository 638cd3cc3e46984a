/*
 * Copies the log data into a fresh map, adds the type code and sends the event; null log data
 * sends the type alone.
 */
package com.peltelin.driver.util;

import com.didi.sdk.business.api.OmegaTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Events with a result code ("type") and the server's log data.
 */
public final class EventTrackUtil {

    private EventTrackUtil() {
    }

    public static void trackEvent(String eventId, int type, Map<String, Object> logData) {
        Map<String, Object> attrs = new HashMap<>();
        if (logData != null) {
            attrs.putAll(logData);
        }
        // Put after the copy, so a "type" key in the log data is overwritten.
        attrs.put("type", type);
        OmegaTracker.getInstance().trackEvent(eventId, attrs);
    }
}
