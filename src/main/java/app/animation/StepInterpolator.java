/*
 * Maps animation progress onto a piecewise-linear curve through evenly spaced sample values, where
 * step is the input width between neighbouring samples.
 */
package app.animation;

import android.view.animation.Interpolator;

public abstract class StepInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public StepInterpolator(float[] values) {
        this.values = values;
        step = 1.0f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        // Inputs at or past either end return exactly 1 or 0, not the last or first sample value.
        if (input >= 1.0f) {
            return 1.0f;
        }

        if (input <= 0f) {
            return 0f;
        }

        // With values {0, 0.5, 1}, step 0.5 and input 0.75: index = min(1, 1) = 1, quantity 0.25,
        // diff 0.5, result 0.5 + 0.25 / 0.5 * 0.5 = 0.75; the min keeps index + 1 inside the
        // array.
        int index = Math.min((int) ((values.length - 1) * input), values.length - 2);
        float quantity = input - (index * step);
        float diff = values[index + 1] - values[index];
        return values[index] + (quantity / step * diff);
    }
}
