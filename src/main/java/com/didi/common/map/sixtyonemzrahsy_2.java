/*
 * Stand-in for the outside map engine's vendor entry (com.didi.common.map, hidden name): what the
 * registry hands out to build a map engine. It lives in the app's tree because it names the app's
 * MapControl.
 */
package com.didi.common.map;

import android.content.Context;

import app.map.api.MapControl;

public interface sixtyonemzrahsy_2 {

    /** The engine this vendor builds. */
    MapVendor sixtyonemcxdb();

    /** A new engine for the context. */
    MapControl sixtyonemzrahsy(Context context, boolean debug);
}
