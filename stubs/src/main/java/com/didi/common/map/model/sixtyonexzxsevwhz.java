/*
 * Stand-in for the outside map engine (com.didi.common.map): a plain renderer that keeps what the
 * app hands it (markers, groups, camera, padding) and draws nothing.
 */
package com.didi.common.map.model;

/** Marker options under their hidden names. */
public class sixtyonexzxsevwhz extends MarkerOptions {

    /** draggable */
    public sixtyonexzxsevwhz sixtyonenmsubbvjw(boolean draggable) {
        draggable(draggable);
        return this;
    }

    /** position */
    public sixtyonexzxsevwhz sixtyoneofxgd(LatLng position) {
        position(position);
        return this;
    }

    /** icon */
    public sixtyonexzxsevwhz sixtyonehkjgpim(BitmapDescriptor icon) {
        icon(icon);
        return this;
    }

    /** zIndex */
    public sixtyonexzxsevwhz sixtyonesuxcgf(int zIndex) {
        zIndex(zIndex);
        return this;
    }

    /** anchor */
    public sixtyonexzxsevwhz sixtyonevzqsde(float u, float v) {
        anchor(u, v);
        return this;
    }
}
