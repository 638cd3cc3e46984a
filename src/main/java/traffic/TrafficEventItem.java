/*
 * Holds one traffic event's id and subtype as public fields that the getters return unchanged.
 */
package traffic;

/**
 * A traffic event shown on the route.
 */
public class TrafficEventItem {
    public long eventId;
    public int subType;

    public TrafficEventItem(long eventId, int subType) {
        this.eventId = eventId;
        this.subType = subType;
    }

    public long getEventId() {
        return eventId;
    }

    public int getSubType() {
        return subType;
    }
}
