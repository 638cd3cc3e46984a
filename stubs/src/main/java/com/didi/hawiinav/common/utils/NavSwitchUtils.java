// Stands in for the navigation SDK's switches (com.didi.hawiinav.common.utils.NavSwitchUtils):
// each switch is a toggle of the toggle SDK, off until set.
package com.didi.hawiinav.common.utils;

import com.didichuxing.apollo.sdk.Apollo;

public final class NavSwitchUtils {
    private NavSwitchUtils() {
    }

    public static boolean isFlpEnabled() {
        return Apollo.getToggle("hawaii_navi_flp_enable").allow();
    }
}
