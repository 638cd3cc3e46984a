/*
 * Cannot be instantiated, since its constructor is private; it only namespaces the nested
 * TrafficInfo type, which has no members.
 */
package traffic;

/**
 * Traffic along the route, as navigation tells the voice assistant.
 */
public final class TrafficHelper {

    private TrafficHelper() {
    }

    /** The traffic ahead. */
    public static class TrafficInfo {
    }
}
