/*
 * Stand-in for the outside map engine's helper library (com.didi.hawaii): the few helpers the app
 * calls, doing their plain work (logging to android.util.Log, HTTP over okhttp3, files).
 */
package com.didi.hawaii.utils;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
