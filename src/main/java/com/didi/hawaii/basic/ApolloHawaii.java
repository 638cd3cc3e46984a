/*
 * Reads the alive-object observer toggle: whether it is allowed and its max_count experiment
 * value, with 50 as the fallback.
 */
package com.didi.hawaii.basic;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * The map engine's toggles.
 */
public final class ApolloHawaii {

    public static final String ALIVE_OBJ_OBSERVER_TOGGLE = "hawaii_alive_obj_observer";
    public static final String MAX_ALIVE_OBJ_KEY = "max_count";
    public static final int DEFAULT_MAX_ALIVE_OBJ = 50;

    private ApolloHawaii() {
    }

    /** Whether live map and navigation objects are counted. */
    public static boolean aliveObjObserverEnable() {
        return Apollo.getToggle(ALIVE_OBJ_OBSERVER_TOGGLE).allow();
    }

    /** The count of live objects of one kind at each multiple of which a report goes out. */
    public static int maxAliveObjCount() {
        IToggle toggle = Apollo.getToggle(ALIVE_OBJ_OBSERVER_TOGGLE);
        if (!toggle.allow()) {
            return DEFAULT_MAX_ALIVE_OBJ;
        }
        int max = toggle.getExperiment().getInt(MAX_ALIVE_OBJ_KEY, DEFAULT_MAX_ALIVE_OBJ);
        // Zero or negative counts fall back to the default, so max_count 0 gives 50, because a
        // report at each multiple needs a positive count.
        return max <= 0 ? DEFAULT_MAX_ALIVE_OBJ : max;
    }
}
