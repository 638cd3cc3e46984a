/*
 * Stand-in for the outside map engine's outer api (com.didi.map.outer): a plain renderer that keeps
 * the markers, fences and regions the app hands it and draws nothing.
 */
package com.didi.map.outer.model;

import android.graphics.Bitmap;

/** An icon image for a marker. */
public class BitmapDescriptor {
    private final Bitmap bitmap;

    public BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
