/*
 * Stand-in for the outside map engine's outer api (com.didi.map.outer): a plain renderer that keeps
 * the markers, fences and regions the app hands it and draws nothing.
 */
package com.didi.map.outer.model;

import android.graphics.Bitmap;

/** An icon image under its hidden name. */
public class sixtyonehaudew_2 extends BitmapDescriptor {
    public sixtyonehaudew_2(Bitmap bitmap) {
        super(bitmap);
    }
}
