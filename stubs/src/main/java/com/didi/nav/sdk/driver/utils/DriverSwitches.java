// Stands in for the navigation SDK's driver switches (com.didi.nav.sdk.driver.utils.DriverSwitches), read from the toggles.
package com.didi.nav.sdk.driver.utils;

import com.didichuxing.apollo.sdk.Apollo;

public final class DriverSwitches {
    private DriverSwitches() {
    }

    /** Whether the driver status upload runs at all. */
    public static boolean isApolloEnabled() {
        return Apollo.getToggle("nav_driver_status_upload").allow();
    }

    /** Whether the status may go over the long connection. */
    public static boolean isLongConnectionEnabled() {
        return Apollo.getToggle("nav_driver_status_long_connection").allow();
    }

    /** Whether the HTTP upload uses the static API. */
    public static boolean isUseStaticApi() {
        return Apollo.getToggle("nav_driver_status_static_api").allow();
    }
}
