// Stands in for the navigation SDK's config flags (com.didi.hawiinav.common.utils.NavConfig).
package com.didi.hawiinav.common.utils;

public final class NavConfig {
    /** Whether a changed route's parse data is left to the engine's own clean-up. */
    public static boolean isChangeRouteParseGc = false;

    private NavConfig() {
    }
}
