/*
 * Uses the system density, so no Context is needed; for example, 10 dp at density 2.75 gives 27.5,
 * which rounds to 28.
 */
package is;

import android.content.res.Resources;

/**
 * Sizes in pixels of the screen's density.
 */
public final class SizeUtil {

    private SizeUtil() {
    }

    /** dp to px, rounded. */
    public static int dp(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
