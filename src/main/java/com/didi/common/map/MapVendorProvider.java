/*
 * Stand-in for the outside map engine's vendor entry (com.didi.common.map): what the
 * registry hands out to build a map engine. It lives in the app's tree because it names the app's
 * MapControl.
 */
package com.didi.common.map;

import android.content.Context;

import app.map.api.MapControl;

/**
 * Pairs an engine identity with a factory: getVendor names the engine and createMapControl makes a
 * new MapControl for the given context and debug flag.
 */
public interface MapVendorProvider {

    /** The engine this vendor builds. */
    MapVendor getVendor();

    /** A new engine for the context. */
    MapControl createMapControl(Context context, boolean debug);
}
