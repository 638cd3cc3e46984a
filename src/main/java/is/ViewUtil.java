/*
 * Offers a colour-string check that relies on Color.parseColor throwing for bad input. Also
 * renders a view with no parent by measuring it unconstrained, laying it out at that size and
 * drawing it into an ARGB bitmap.
 */
package is;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

/**
 * View helpers for map marker bubbles: colour checks and drawing a detached view into a bitmap.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    /** Whether Color.parseColor accepts the text. */
    public static boolean isValidColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        try {
            Color.parseColor(color);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * The view measured at its own size, laid out and drawn into a bitmap; null when it measures
     * empty.
     */
    public static Bitmap getViewBitmap(View view) {
        if (view == null) {
            return null;
        }
        // UNSPECIFIED on both axes lets the view report the size its content wants, since no
        // parent bounds it.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        // Layout must come before draw; without it the view and its children keep empty bounds and
        // draw nothing.
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
