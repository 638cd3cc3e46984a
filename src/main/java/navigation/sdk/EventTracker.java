/*
 * Fluent builder for one analytics event: event(id) starts it, put adds attributes, a later value
 * replacing an earlier one for the same key, and send passes the id and map to the tracker.
 */
package navigation.sdk;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds one analytics event and sends it.
 */
public final class EventTracker {
    public final String eventId;
    public final Map<String, Object> attrs = new HashMap<>();

    private EventTracker(String eventId) {
        this.eventId = eventId;
    }

    public static EventTracker event(String eventId) {
        return new EventTracker(eventId);
    }

    public EventTracker put(String key, Object value) {
        attrs.put(key, value);
        return this;
    }

    public void send() {
        Omega.trackEvent(eventId, attrs);
    }
}
