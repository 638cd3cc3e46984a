/*
 * Loads a drawable resource as a view background and can change a shape's corner radius.
 */
package widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * Button backgrounds from drawable resources.
 */
public final class DrawableHelper {

    private DrawableHelper() {
    }

    /**
     * Sets the drawable as the view's background. A shape keeps its own corners when
     * {@code keepCorners} is set, else gets {@code cornerDp} rounded corners.
     */
    public static void applyButtonBackground(View view, @DrawableRes int resId, boolean keepCorners, int cornerDp) {
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), resId);
        if (drawable instanceof GradientDrawable && !keepCorners) {
            // Mutating first keeps the radius change on this copy, so other views sharing the same
            // resource keep their corners.
            GradientDrawable shape = (GradientDrawable) drawable.mutate();
            // For example, 8 dp at density 3.0 gives a radius of 24 px. Drawables that are not
            // shapes are set unchanged.
            shape.setCornerRadius(cornerDp * view.getResources().getDisplayMetrics().density);
        }
        view.setBackground(drawable);
    }
}
