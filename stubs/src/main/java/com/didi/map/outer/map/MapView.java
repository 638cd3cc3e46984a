/*
 * Stand-in for the outside map engine's outer api (com.didi.map.outer): a plain renderer that keeps
 * the markers, fences and regions the app hands it and draws nothing.
 */
package com.didi.map.outer.map;

import android.content.Context;
import android.widget.FrameLayout;

/** The view a map draws in; the plain renderer leaves it empty. */
public class MapView extends FrameLayout {
    public MapView(Context context) {
        super(context);
    }
}
