/*
 * Stand-in for the outside map engine's outer api (com.didi.map.outer): a plain renderer that keeps
 * the markers, fences and regions the app hands it and draws nothing.
 */
package com.didi.map.outer.model;

import android.graphics.Bitmap;

/** The icon factory. */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /** The flag (recycle the source) is not used by the plain renderer. */
    public static BitmapDescriptor fromBitmap(Bitmap bitmap, boolean recycle) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }
}
