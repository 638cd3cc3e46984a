/*
 * A singleton that keeps at most one ProgressDialog, built over BaseRawActivity's top activity and
 * closed by hideLoading.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.ProgressDialog;

import com.didi.sdk.business.view.BaseRawActivity;

/**
 * The one loading indicator of the business layer: a progress dialog over the top activity.
 */
public final class LoadingHelper {

    private static final LoadingHelper INSTANCE = new LoadingHelper();

    private ProgressDialog dialog;

    private LoadingHelper() {
    }

    public static LoadingHelper getInstance() {
        return INSTANCE;
    }

    /** Shows the indicator over the top activity; none shows without one. */
    public void showLoading() {
        Activity activity = BaseRawActivity.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Any earlier dialog is closed first, so repeated shows leave one on screen. The new one
        // can't be cancelled by the back key, so only hideLoading removes it.
        hideLoading();
        dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Does nothing when no dialog is held. It clears the field even when the dialog was no longer
     * showing.
     */
    public void hideLoading() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
