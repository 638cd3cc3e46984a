/*
 * Turns a sub type into its decimal text, so 3 becomes "3"; no lookup.
 */
package navigation.sdk;

/**
 * Names of traffic event sub types, as reported to analytics.
 */
public final class TrafficEventType {
    private TrafficEventType() {
    }

    public static String getTypeName(int subType) {
        return String.valueOf(subType);
    }
}
