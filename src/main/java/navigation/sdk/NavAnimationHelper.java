/*
 * Configures an Animator so that a restarted animation runs only for the share of time the
 * cancelled one had left. As frames are drawn, the interpolator records the remaining linear
 * fraction in progress. cancelAnimator copies that fraction into speedScale, and configureAnimator
 * multiplies the next duration by it. start chooses between a fresh and a restart animator through
 * the factory and wires up the end callback.
 */
package navigation.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.DecelerateInterpolator;

public class NavAnimationHelper {

    public static final String logTag = "NavAnimationHelper";
    public float progress = 1.0f;
    public float speedScale = 1.0f;

    public final void cancelAnimator(Animator animator) {
        if (animator.isStarted()) {
            animator.cancel();
            // Cancelling at input 0.3 leaves progress 0.7, so a following 1000 ms animation gets
            // 700 ms; nothing in this class sets speedScale back to 1, so the factor carries into
            // every later configureAnimator call.
            speedScale = progress;
        }
    }

    public final void configureAnimator(Animator animator, long time, final EndCallback endCallback) {
        animator.setInterpolator(new DecelerateInterpolator() {
            @Override
            public float getInterpolation(float input) {
                // Stores 1 minus the raw input, not the decelerated value, so the time left is
                // measured linearly.
                progress = 1.0f - input;
                return super.getInterpolation(input);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {

            // Animator calls onAnimationEnd after onAnimationCancel, so this per-listener flag
            // keeps a cancelled run from firing endCallback.
            public boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                endCallback.onAnimationEnd();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Cleared on each start, so a run that began after a cancel can still report its
                // normal end.
                cancelled = false;
            }
        });

        animator.setDuration((long) (time * speedScale));
    }

    public Animator start(long time,
                          Animator existingAnimator, AnimatorFactory animatorFactory,
                          EndCallback endCallback) {
        Animator animator;

        if (existingAnimator != null) {
            cancelAnimator(existingAnimator);
            NaviLog.log(logTag, "cancel and restart");
            // The boolean tells the factory whether this animator replaces a cancelled one.
            animator = animatorFactory.create(true);
        } else {
            NaviLog.log(logTag, "new start");
            animator = animatorFactory.create(false);
        }

        configureAnimator(animator, time, endCallback);
        return animator;
    }

    public interface EndCallback {
        void onAnimationEnd();
    }

    public interface AnimatorFactory {
        Animator create(boolean isCancel);
    }
}
