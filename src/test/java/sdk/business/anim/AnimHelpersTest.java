/*
 * Checks two animation helpers. One is a piecewise interpolator that maps fractions through a
 * table of points; the other is a listener that reports an end once on cancel and tracks whether
 * the animator runs. The empty anonymous bodies create each base class as it stands.
 */
package sdk.business.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.animation.ValueAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimHelpersTest {

    @Test
    public void piecewiseInterpolatorShapesAnimatorAndPinsEnds() {
        PiecewiseInterpolator interpolator = new PiecewiseInterpolator(new float[]{0f, .8f, 1f}) { };
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(interpolator);

        // The points 0, .8 and 1 sit at fractions 0, 0.5 and 1. Fraction 0.75 lies halfway between
        // .8 and 1, giving 0.9.
        animator.setCurrentFraction(0.75f);

        assertEquals(0.9f, (Float) animator.getAnimatedValue(), 1e-4f);
        // Inputs outside 0 to 1 are pinned to the first and last points.
        assertEquals(0f, interpolator.getInterpolation(-0.5f), 0f);
        assertEquals(1f, interpolator.getInterpolation(1.5f), 0f);
    }

    @Test
    public void cancelEndsListenerOnce() {
        final int[] ended = {0};
        CancellableAnimatorListener listener = new CancellableAnimatorListener() {
            @Override
            public void onEnded(Animator animation) {
                ended[0]++;
            }
        };
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
        animator.addListener(listener);

        animator.start();
        assertTrue(listener.isRunning());
        // Cancelling makes the animator call both onAnimationCancel and onAnimationEnd. Still,
        // onEnded is counted once and isRunning turns false.
        animator.cancel();

        assertEquals(1, ended[0]);
        assertFalse(listener.isRunning());
    }
}
