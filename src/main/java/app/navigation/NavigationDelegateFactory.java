/*
 * A host installs one process-wide Creator through the public static field. create() passes the
 * context, map and key to it unchanged and returns the delegate it builds.
 */
package app.navigation;

import android.content.Context;

import com.didi.common.map.Map;

import navi.NavigationDelegate;

/**
 * Makes the route part of the navigation engine for a map. No engine ships in this build: until a
 * host sets a creator, create() throws and NavigationRouteWrapper runs without a delegate.
 */
public final class NavigationDelegateFactory {
    public interface Creator {
        NavigationDelegate create(Context context, Map map, String key);
    }

    /**
     * A plain static field: set it before other threads call create, since nothing here publishes
     * the write to them.
     */
    public static Creator creator;

    private NavigationDelegateFactory() {
    }

    public static NavigationDelegate create(Context context, Map map, String key) {
        if (creator == null) {
            throw new IllegalStateException("no navigation engine");
        }
        return creator.create(context, map, key);
    }
}
