/*
 * Holds one policy in a volatile static field; setting another policy replaces it, and setting
 * null removes it. isEmergency copies the field to a local first, so a concurrent removal between
 * the null check and the call cannot cause a NullPointerException.
 */
package driverstatus;

/**
 * The driver-status rules: the emergency policy plugged in at start answers whether the driver
 * is in an emergency state.
 */
public final class DriverStatusPolicy {

    private static volatile EmergencyPolicy emergencyPolicy;

    private DriverStatusPolicy() {
    }

    public static void setEmergencyPolicy(EmergencyPolicy policy) {
        emergencyPolicy = policy;
    }

    /** False while no policy is plugged in. */
    public static boolean isEmergency(boolean isEmergencyType) {
        EmergencyPolicy policy = emergencyPolicy;
        return policy != null && policy.isEmergencyType(isEmergencyType);
    }

    public abstract static class EmergencyPolicy {
        public abstract boolean isEmergencyType(boolean isEmergencyType);
    }
}
