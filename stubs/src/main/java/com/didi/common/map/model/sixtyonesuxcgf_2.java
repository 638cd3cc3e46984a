/*
 * Stand-in for the outside map engine (com.didi.common.map): a plain renderer that keeps what the
 * app hands it (markers, groups, camera, padding) and draws nothing.
 */
package com.didi.common.map.model;

/** The camera position under its hidden name. */
public class sixtyonesuxcgf_2 extends CameraPosition {
    public sixtyonesuxcgf_2(LatLng target, double zoom) {
        super(target, zoom);
    }
}
