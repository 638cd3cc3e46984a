/*
 * A singleton that returns a new PathInterpolator on every call, a cubic curve with control points
 * (0.4, 0) and (0.2, 1), so the motion starts slowly, speeds up, then settles.
 */
package anim;

import android.animation.TimeInterpolator;
import android.view.animation.PathInterpolator;

/**
 * The easing of the address pages' card animations.
 */
public final class InterpolatorFactory {

    private static final InterpolatorFactory INSTANCE = new InterpolatorFactory();

    private InterpolatorFactory() {
    }

    public static InterpolatorFactory getInstance() {
        return INSTANCE;
    }

    /** Standard ease in-out. */
    public TimeInterpolator getInterpolator() {
        return new PathInterpolator(0.4f, 0f, 0.2f, 1f);
    }
}
