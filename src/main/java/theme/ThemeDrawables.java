/*
 * Builds rounded GradientDrawables and a ColorStateList from a given colour. Each call returns a
 * new object, so callers can change one without touching another. Fills, strokes and gradients
 * share one corner radius, and strokes share one width.
 */
package theme;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * Backgrounds and text colours of the capture screens' controls, made from the theme colour the
 * capture guide gives.
 */
public final class ThemeDrawables {

    /**
     * Both sizes are in pixels, as GradientDrawable takes them.
     */
    private static final float RADIUS = 100f;
    private static final int STROKE_WIDTH = 3;

    private ThemeDrawables() {
    }

    /** A switched-on control: filled with the theme colour. */
    public static GradientDrawable createActiveBackground(int color) {
        GradientDrawable drawable = rounded();
        drawable.setColor(color);
        return drawable;
    }

    /** A switched-off control: filled with the given plain colour, with a light grey edge. */
    public static GradientDrawable createInactiveBackground(int color) {
        GradientDrawable drawable = rounded();
        drawable.setColor(color);
        drawable.setStroke(STROKE_WIDTH, Color.LTGRAY);
        return drawable;
    }

    /** The main button: a left-to-right gradient. */
    public static GradientDrawable createGradientBackground(int startColor, int endColor) {
        // The gradient runs from startColor on the left to endColor on the right, with the same
        // radius as the other shapes.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{startColor, endColor});
        drawable.setCornerRadius(RADIUS);
        return drawable;
    }

    /** The second button: white, edged with the theme colour. */
    public static GradientDrawable createStrokeBackground(int color) {
        GradientDrawable drawable = rounded();
        drawable.setColor(Color.WHITE);
        drawable.setStroke(STROKE_WIDTH, color);
        return drawable;
    }

    /** The theme colour, greyed while the control is disabled or pressed. */
    public static ColorStateList createTextColor(int color) {
        // The first matching state set wins: disabled gives GRAY, enabled and pressed gives
        // DKGRAY, and anything else gives the theme colour. The empty set matches any state, so it
        // must stay last.
        return new ColorStateList(
                new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {}},
                new int[]{Color.GRAY, Color.DKGRAY, color});
    }

    private static GradientDrawable rounded() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(RADIUS);
        return drawable;
    }
}
