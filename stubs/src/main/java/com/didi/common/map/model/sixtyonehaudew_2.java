/*
 * Stand-in for the outside map engine (com.didi.common.map): a plain renderer that keeps what the
 * app hands it (markers, groups, camera, padding) and draws nothing.
 */
package com.didi.common.map.model;

import android.graphics.Bitmap;

/** The icon factory under its hidden name. */
public final class sixtyonehaudew_2 {
    private sixtyonehaudew_2() {
    }

    public static BitmapDescriptor sixtyoneybwryizn(Bitmap bitmap) {
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
