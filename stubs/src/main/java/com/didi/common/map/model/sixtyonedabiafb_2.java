/*
 * Stand-in for the outside map engine (com.didi.common.map): a plain renderer that keeps what the
 * app hands it (markers, groups, camera, padding) and draws nothing.
 */
package com.didi.common.map.model;

/** The visible region under its hidden name. */
public class sixtyonedabiafb_2 extends VisibleRegion {
    public sixtyonedabiafb_2(LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight) {
        super(nearLeft, nearRight, farLeft, farRight);
    }
}
