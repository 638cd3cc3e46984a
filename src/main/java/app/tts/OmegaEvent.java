/*
 * Describes an analytics event with an id, a label, an attribute map and an Omega SDK Event. The
 * nested Builder collects the fields, and build copies them into a new instance. The attribute map
 * is passed by reference, so later addAttribute calls on the same builder also change events
 * already built.
 */
package app.tts;

import com.didichuxing.omega.sdk.Omega.Event;

import java.util.HashMap;
import java.util.Map;

public class OmegaEvent {

    public String eventId;
    public String eventLabel;
    public Map<String, Object> attributes;
    public Event event;

    public OmegaEvent(Builder builder) {
        eventId = builder.eventId;
        eventLabel = builder.eventLabel;
        attributes = builder.attributes;
        event = builder.event;
    }

    @Override
    public String toString() {
        // Attributes print through the map's own toString.
        return "OmegaEvent{" + "eventId='" + eventId + '\'' + ", eventLabel='" + eventLabel + '\''
                + ", attrs=" + attributes + ", event=" + event + '}';
    }

    public String getEventId() {
        return eventId;
    }

    public Event getEvent() {
        return event;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public String getEventLabel() {
        return eventLabel;
    }

    public static class Builder {
        public String eventId;
        /**
         * Label and attributes start non-null; eventId and event stay null unless set.
         */
        public String eventLabel = "";
        public Event event;
        public Map<String, Object> attributes = new HashMap<>();

        public Builder setEventId(String id) {
            eventId = id;
            return this;
        }

        public Builder setEventLabel(String label) {
            eventLabel = label;
            return this;
        }

        /**
         * A repeated key replaces the earlier value in the HashMap.
         */
        public Builder addAttribute(String key, Object value) {
            attributes.put(key, value);
            return this;
        }

        public Builder setEvent(Event event) {
            this.event = event;
            return this;
        }

        public OmegaEvent build() {
            return new OmegaEvent(this);
        }
    }
}
