/*
 * Only holds the enum of the two location modes; the private constructor stops instantiation.
 */
package com.peltelin.driver.util;

/**
 * States of the device's location switch.
 */
public final class PermissionSwitchUtils {

    private PermissionSwitchUtils() {
    }

    /** Location works with GPS only, or with the network only (the power-saving mode). */
    public enum PermissionSwitchState {
        LOCATION_SWITCH_GPS_ONLY,
        LOCATION_SWITCH_NETWORK_ONLY
    }
}
