/*
 * Tracks whether an Animator is running with two flags set by its callbacks. Start sets started
 * and clears cancelled, cancel sets cancelled, and end runs the onEnded hook before clearing
 * started.
 */
package sdk.business.anim;

import android.animation.Animator;

import androidx.annotation.CallSuper;

/**
 * 可取消的动画监听器抽象类，实现了标准的动画监听并支持取消状态跟踪
 */
public abstract class CancellableAnimatorListener implements Animator.AnimatorListener {

    public boolean started = false;
    public boolean cancelled = false;

    /**
     * 检查动画是否正在运行（已开始且未取消）
     *
     * @return true 如果动画正在运行
     */
    public boolean isRunning() {
        return started && !cancelled;
    }

    @Override
    @CallSuper
    public void onAnimationStart(Animator animation) {
        started = true;
        cancelled = false;
    }

    @Override
    @CallSuper
    public void onAnimationCancel(Animator animation) {
        // cancelled stays true after the end callback until the next start resets it.
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        onEnded(animation);
        // Cleared only after onEnded returns, so inside onEnded started is still true and
        // isRunning tells a normal end (true) apart from a cancel (false).
        started = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // 可重写替代无操作
    }

    /**
     * 动画结束回调，子类可重写实现自定义逻辑
     *
     * @param animation 结束的动画实例
     */
    public void onEnded(Animator animation) {
        // 可重写
    }

}
