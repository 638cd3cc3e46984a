/*
 * Scales a bitmap to exact pixel dimensions with filtering on; the aspect ratio is not kept.
 */
package imageutils;

import android.graphics.Bitmap;

/**
 * Bitmap helpers of the map drawing.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    public static Bitmap scaleBitmap(Bitmap source, int width, int height) {
        return Bitmap.createScaledBitmap(source, width, height, true);
    }
}
