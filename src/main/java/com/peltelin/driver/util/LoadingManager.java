/*
 * Keeps at most one loading dialog on screen at a time, built on request and optionally closed by
 * a timer. Every show method first calls dismiss(), which closes any current dialog and cancels
 * any pending timer. It then creates a fresh LoadingDialog for the given context and shows it with
 * or without text. When runDismiss is true, dismissRunnable is posted on the handler so the same
 * dismiss() runs after the timeout.
 */
package com.peltelin.driver.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.tools.utils.TextUtil;

import dialog.LoadingDialog;

public final class LoadingManager {
    /**
     * Created lazily by the synchronized getInstance(), so all callers share one dialog slot and
     * one timer.
     */
    public static LoadingManager instance;
    /**
     * Bound to the looper of the thread that first calls getInstance(), so timed dismissals run on
     * that thread.
     */
    public final Handler handler;
    public LoadingDialog dialog;

    /**
     * A single shared Runnable, so removeCallbacks in dismiss() can cancel exactly the timeout
     * that a show method posted.
     */
    public Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    public static final int DEFAULT_TIMEOUT_SECONDS = 25;
    public static final int SHORT_TIMEOUT_SECONDS = 20;

    public LoadingManager() {
        handler = new Handler(Looper.myLooper());
    }

    public static synchronized LoadingManager getInstance() {
        if (instance == null) {
            instance = new LoadingManager();
        }
        return instance;
    }

    /**
     * A resId of 0 or below gives a null message, which selects the plain show(cancel) path.
     * runDismiss is false, so no timer is posted and the dialog stays until dismiss() is called.
     */
    public void showWithResId(Context c, boolean cancelable, int resId) {
        String message = null;
        if (resId > 0) {
            message = c.getResources().getString(resId);
        }
        showWithTimeout(c, cancelable, message, false, DEFAULT_TIMEOUT_SECONDS);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // The pending timeout is cancelled even when no dialog exists, so an old timer cannot
        // close a dialog shown later.
        handler.removeCallbacks(dismissRunnable);
    }

    public void showWithMessage(Context c, boolean cancelable, String msg) {
        showWithTimeout(c, cancelable, msg, false, DEFAULT_TIMEOUT_SECONDS);
    }

    /**
     * Because dismiss() runs first and clears the field, the null check always passes and each
     * call builds a new dialog for the given context.
     */
    public void showWithTimeout(Context context, boolean cancel, String msg, boolean runDismiss, int secondsTimeOut) {
        dismiss();

        if (this.dialog == null) {
            this.dialog = new LoadingDialog(context);
        }
        if (!TextUtil.isEmpty(msg)) {
            this.dialog.showWithMessage(cancel, msg);
        } else {
            this.dialog.show(cancel);
        }

        if (runDismiss) {
            // Seconds become milliseconds here; for example, SHORT_TIMEOUT_SECONDS of 20 posts the
            // dismissal 20000 ms later.
            handler.postDelayed(dismissRunnable, secondsTimeOut * 1000);
        }
    }

    public void showWithResIdTimeout(Context c, boolean cancelable, int resId, boolean runDismiss, int secondsTimeOut) {
        String message = null;
        if (resId > 0) {
            message = c.getResources().getString(resId);
        }
        showWithTimeout(c, cancelable, message, runDismiss, secondsTimeOut);
    }

    /**
     * Unlike showWithTimeout, this method always goes through showMessage, passing an empty string
     * when msg is null or empty, instead of falling back to show(cancel).
     */
    public void showMessageWithTimeout(Context context, boolean cancel, String msg, boolean runDismiss, int secondsTimeOut) {
        dismiss();
        if (this.dialog == null) {
            this.dialog = new LoadingDialog(context);
        }
        if (!TextUtil.isEmpty(msg)) {
            this.dialog.showMessage(cancel, msg);
        } else {
            this.dialog.showMessage(cancel, "");
        }

        if (runDismiss) {
            handler.postDelayed(dismissRunnable, secondsTimeOut * 1000);
        }
    }

    public void showResWithTimeoutCancelable(Context context, boolean cancelable, int resId, boolean runDismiss, int secondsTimeOut) {
        String message = null;
        if (resId > 0) {
            message = context.getResources().getString(resId);
        }
        showMessageWithTimeout(context, cancelable, message, runDismiss, secondsTimeOut);
    }
}
