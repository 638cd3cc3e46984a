/*
 * Bundles animation parameters into one object: the constructor copies each argument into a public
 * final field of the same name, and nothing in the class reads, checks or changes them afterwards.
 */
package app.animation;

import android.view.animation.Interpolator;

public class AnimationConfig {

    public final Interpolator showInterpolator;
    public final Interpolator hideInterpolator;
    public final float pivot;
    /**
     * The array reference is stored as given, not copied, so later writes to the caller's array
     * show through this field even though the field itself is final.
     */
    public final int[] keyframeColors;
    public final float scale;
    public final float offset;
    public final int duration;
    public final int repeatCount;
    public final int repeatMode;
    public final int fillMode;

    public AnimationConfig(
            Interpolator showInterpolator, Interpolator hideInterpolator,
            float pivot, int[] keyframeColors, float scale, float offset,
            int duration, int repeatCount, int repeatMode, int fillMode) {
        this.showInterpolator = showInterpolator;
        this.hideInterpolator = hideInterpolator;
        this.pivot = pivot;
        this.keyframeColors = keyframeColors;
        this.scale = scale;
        this.offset = offset;
        this.duration = duration;
        this.repeatCount = repeatCount;
        this.repeatMode = repeatMode;
        this.fillMode = fillMode;
    }
}
