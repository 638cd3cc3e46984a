/*
 * Stand-in for the outside map engine's outer api (com.didi.map.outer): a plain renderer that keeps
 * the markers, fences and regions the app hands it and draws nothing.
 */
package com.didi.map.outer.model;

import com.didi.map.outer.map.DidiMapExt;

/** A fence on a map. */
public class FenceOverlay {
    private final DidiMapExt map;
    private final FenceOptions options;

    public FenceOverlay(DidiMapExt map, FenceOptions options) {
        this.map = map;
        this.options = options;
    }

    public FenceOptions getOptions() {
        return options;
    }

    public void remove() {
        map.removeFence(this);
    }
}
