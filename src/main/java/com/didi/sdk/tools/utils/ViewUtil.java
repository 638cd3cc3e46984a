package com.didi.sdk.tools.utils;

import android.view.View;
import android.view.ViewGroup;

/** Small view helpers. */
public final class ViewUtil {

    private ViewUtil() {
    }

    /** Sets the view's start margin in pixels. */
    public static void setMargin(View view, int startPx) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMarginStart(startPx);
            view.setLayoutParams(lp);
        }
    }
}
