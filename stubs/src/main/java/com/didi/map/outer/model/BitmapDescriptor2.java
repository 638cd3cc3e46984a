/*
 * Stand-in for the outside map engine's outer api (com.didi.map.outer): a plain renderer that keeps
 * the markers, fences and regions the app hands it and draws nothing.
 */
package com.didi.map.outer.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor2 {
    private BitmapDescriptor2() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }

    public static IconDescriptor fromResource(int resId) {
        return new IconDescriptor(resId);
    }
}
