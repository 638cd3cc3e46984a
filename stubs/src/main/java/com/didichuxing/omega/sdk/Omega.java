/*
 * Stand-in for the outside analytics SDK (Omega). It sends nothing anywhere: each tracked event
 * is logged and kept in memory (the most recent ones), so that a run or a test can read them.
 */
package com.didichuxing.omega.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Omega {

    private static final String TAG = "Omega";
    private static final int KEPT = 200;
    private static final List<Event> RECENT = new ArrayList<>();

    private Omega() {
    }

    /** An event with its attributes. */
    public static class Event {
        private final String eventId;
        private final Map<String, Object> attrs = new HashMap<>();

        public Event(String eventId) {
            this.eventId = eventId;
        }

        public String getEventId() {
            return eventId;
        }

        public void putAttr(String key, Object value) {
            attrs.put(key, value);
        }

        public Map<String, Object> getAllAttrs() {
            return attrs;
        }

        @Override
        public String toString() {
            return eventId + attrs;
        }
    }

    public static Event newEvent(String eventId) {
        return new Event(eventId);
    }

    public static void trackEvent(Event event) {
        if (event == null) {
            return;
        }
        Log.i(TAG, "track " + event);
        synchronized (RECENT) {
            RECENT.add(event);
            if (RECENT.size() > KEPT) {
                RECENT.remove(0);
            }
        }
    }

    public static void trackEvent(String eventId) {
        trackEvent(eventId, null, null);
    }

    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        trackEvent(eventId, null, attrs);
    }

    public static void trackEvent(String eventId, String label, Map<String, ?> attrs) {
        Event event = new Event(eventId);
        if (label != null) {
            event.putAttr("label", label);
        }
        if (attrs != null) {
            for (Map.Entry<String, ?> e : attrs.entrySet()) {
                event.putAttr(e.getKey(), e.getValue());
            }
        }
        trackEvent(event);
    }

    /** Tracks the event with the given probability (0..1). */
    public static void trackEventSampled(Event event, double rate) {
        if (Math.random() < rate) {
            trackEvent(event);
        }
    }

    /** The events tracked so far, oldest first (the most recent {@value #KEPT}). */
    public static List<Event> recentEvents() {
        synchronized (RECENT) {
            return Collections.unmodifiableList(new ArrayList<>(RECENT));
        }
    }

    /** Forgets the kept events. */
    public static void clearRecentEvents() {
        synchronized (RECENT) {
            RECENT.clear();
        }
    }
}
