/*
 * Stand-in for the outside map engine's helper library (com.didi.hawaii): the few helpers the app
 * calls, doing their plain work (logging to android.util.Log, HTTP over okhttp3, files).
 */
package com.didi.hawaii.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class BitmapUtil {
    private BitmapUtil() {
    }

    /** Draws the icon centred on the background; null when either is missing. */
    public static Bitmap combineBitmap(Bitmap background, Bitmap icon) {
        if (background == null || icon == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, 0, 0, null);
        canvas.drawBitmap(icon, (background.getWidth() - icon.getWidth()) / 2f,
                (background.getHeight() - icon.getHeight()) / 2f, null);
        return result;
    }
}
