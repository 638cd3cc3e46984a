/*
 * Stand-in for the outside map engine (com.didi.common.map): a plain renderer that keeps what the
 * app hands it (markers, groups, camera, padding) and draws nothing.
 */
package com.didi.common.map.model;

/** The four corners of what the camera shows. */
public class VisibleRegion {
    public final LatLng nearLeft;
    public final LatLng nearRight;
    public final LatLng farLeft;
    public final LatLng farRight;

    public VisibleRegion(LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight) {
        this.nearLeft = nearLeft;
        this.nearRight = nearRight;
        this.farLeft = farLeft;
        this.farRight = farRight;
    }
}
