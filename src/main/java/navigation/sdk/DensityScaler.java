/*
 * Computes two static scale factors from the screen density and uses the smaller-reference one to
 * shrink or enlarge bitmaps. Both factors start at 1, and scaleBitmap returns its input unchanged
 * while smallScale is 1, so init must first run with a non-null context.
 */
package navigation.sdk;

import android.content.Context;
import android.graphics.Bitmap;

public class DensityScaler {
    public static float largeScale = 1;
    public static float smallScale = 1;

    public static void init(Context context) {
        if (context == null) {
            return;
        }

        if (smallScale == 1) {
            smallScale = 320f / context.getResources().getDisplayMetrics().densityDpi;
        }

        if (largeScale == 1) {
            largeScale = 480f / context.getResources().getDisplayMetrics().densityDpi;
        }
    }

    public static Bitmap scaleBitmap(Bitmap source) {
        // With a 160 dpi screen smallScale is 320/160 = 2, so a 90x60 bitmap becomes 45x30; null
        // or zero-sized input is returned as is.
        if (source != null && smallScale != 1 && source.getWidth() > 0 && source.getHeight() > 0) {
            float width = (float) source.getWidth();
            float height = (float) source.getHeight();
            return Bitmap.createScaledBitmap(source,
                    (int) (width / smallScale),
                    (int) (height / smallScale), true);
        } else {
            return source;
        }
    }
}
