/*
 * Tracks an animator's lifecycle in two public flags: start sets started and clears cancelled,
 * cancel sets cancelled, and end runs onAnimationDone before clearing started. isRunning is true
 * only between a start and the following cancel or end.
 */
package app.animation;

import android.animation.Animator;

import androidx.annotation.CallSuper;

public abstract class BaseAnimatorListener implements Animator.AnimatorListener {

    public boolean started = false;
    public boolean cancelled = false;

    @CallSuper
    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    /**
     * Final so subclasses hook onAnimationDone instead; during that call started is still true,
     * and after a cancel the cancelled flag stays true until the next start.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        onAnimationDone(animation);
        started = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @CallSuper
    @Override
    public void onAnimationStart(Animator animation) {
        started = true;
        cancelled = false;
    }

    /**
     * Derived classes can override this method knowing that either the animation has been
     * completed or has been cancelled.
     */
    public void onAnimationDone(@SuppressWarnings("unused") Animator animation) {
    }

    public boolean isRunning() {
        return started && !cancelled;
    }
}
