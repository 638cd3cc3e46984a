/*
 * Stand-in for the outside map engine's adapter helpers (com.didi.map.alpha.adapt): draws a view
 * into a bitmap for use as a marker icon.
 */
package com.didi.map.alpha.adapt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public final class MapUtil {
    private MapUtil() {
    }

    /** The view drawn at its laid-out size; null when it has no size. */
    public static Bitmap createBitmapFromView(View view, Bitmap.Config config) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), config);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
