/*
 * Subclasses implement the three abstract hooks. The public dialog field stays null until
 * setButtonListener is given a listener.
 */
package com.peltelin.driver.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.didi.sdk.business.view.dialog.KfDialog;

/**
 * A dialog built from its layout: on create it sets {@link #getLayoutId()}, then
 * {@link #initViews()} and {@link #setListeners()}. Its buttons go to {@link #dialog}, set with
 * {@link #setButtonListener}.
 */
public abstract class BaseDialog extends Dialog {

    public KfDialog dialog;

    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews and setListeners run after setContentView, so the layout's views can already
        // be found in both.
        setContentView(getLayoutId());
        initViews();
        setListeners();
    }

    public void setButtonListener(KfDialog.ButtonListener listener) {
        // A null listener drops the wrapper and leaves dialog null; every non-null call creates a
        // new KfDialog.
        this.dialog = listener == null ? null : new KfDialog(listener);
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void setListeners();
}
