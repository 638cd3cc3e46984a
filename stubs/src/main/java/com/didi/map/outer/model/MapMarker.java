/*
 * Stand-in for the outside map engine's outer api (com.didi.map.outer): a plain renderer that keeps
 * the markers, fences and regions the app hands it and draws nothing.
 */
package com.didi.map.outer.model;

import com.didi.map.outer.map.DidiMap;

/** A marker added through DidiMapExt. */
public class MapMarker extends Marker {
    public MapMarker(DidiMap map, MarkerOptions options) {
        super(map, options);
    }
}
