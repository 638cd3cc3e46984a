/*
 * Reads from Resources.getSystem(), so results follow the system display rather than any app or
 * activity configuration.
 */
package com.peltelin.driver.util;

import android.content.res.Resources;

/**
 * Display sizes of the system (its resources and density).
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /** The status bar's height in px, 0 when the system names none. */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        // getIdentifier returns 0 when the system defines no such dimension, and that case gives a
        // height of 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** dp to px, rounded. */
    public static int convertDpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
