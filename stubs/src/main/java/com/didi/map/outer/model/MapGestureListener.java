/*
 * Stand-in for the outside map engine's outer api (com.didi.map.outer): a plain renderer that keeps
 * the markers, fences and regions the app hands it and draws nothing.
 */
package com.didi.map.outer.model;

/** The map gesture listener. */
public interface MapGestureListener {
    /** The map stopped moving. */
    void onMapStable();
}
