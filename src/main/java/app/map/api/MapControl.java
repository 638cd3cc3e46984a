/*
 * Exposes only a Context, taken from the engine behind the map.
 */
package app.map.api;

import android.content.Context;

/**
 * One map engine behind a map, as a vendor hands it out.
 */
public interface MapControl {

    Context getContext();
}
