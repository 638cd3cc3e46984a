/*
 * Stand-in for the outside map engine's outer api (com.didi.map.outer): a plain renderer that keeps
 * the markers, fences and regions the app hands it and draws nothing.
 */
package com.didi.map.outer.model;

/** Where the camera looks. */
public class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
