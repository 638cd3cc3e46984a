/*
 * One process-wide Creator sits in a public static field. create() passes it the context and map
 * unchanged and returns the Navigator it builds.
 */
package app.navigation;

import android.content.Context;

import com.didi.common.map.Map;

import engine.Navigator;

/**
 * Makes the navigation engine for a map. No engine ships in this build: until a host sets a
 * creator, create() throws and NaviWrapper runs without a navigator.
 */
public final class NavigatorFactory {
    public interface Creator {
        Navigator create(Context context, Map map);
    }

    /**
     * Replacing the creator affects only later create() calls, not navigators made before.
     */
    public static Creator creator;

    private NavigatorFactory() {
    }

    public static Navigator create(Context context, Map map) {
        if (creator == null) {
            throw new IllegalStateException("no navigation engine");
        }
        return creator.create(context, map);
    }
}
