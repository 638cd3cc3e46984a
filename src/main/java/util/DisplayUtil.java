/*
 * Reads the context's display metrics to convert dp to pixels and to tell whether a screen is
 * longer than 16:9.
 */
package util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Display sizes of a context.
 */
public final class DisplayUtil {

    /** Screens longer than 16:9 (long side over short side). */
    private static final float WIDE_RATIO = 16f / 9f;

    private DisplayUtil() {
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** dp to px, rounded. */
    public static int dp2px(Context context, float dp) {
        // For example, 10 dp at density 2.75 gives 27.5, which rounds to 28 px.
        return Math.round(dp * getDensity(context));
    }

    /** Whether the screen is longer than 16:9, so a preview needs its own layout. */
    public static boolean needsCustomLayout(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Taking the long and short sides makes the check the same in portrait and landscape.
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        // For 1080×2340, 2340/1080 ≈ 2.17 is above 16/9 ≈ 1.78, so the result is true. A zero side
        // returns false instead of dividing by zero.
        return shortSide > 0 && (float) longSide / shortSide > WIDE_RATIO;
    }
}
