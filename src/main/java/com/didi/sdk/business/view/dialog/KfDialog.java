/*
 * Holds one ButtonListener and forwards confirm to onConfirm and cancel to cancel; with a null
 * listener, either call throws a NullPointerException.
 */
package com.didi.sdk.business.view.dialog;

/**
 * A dialog's two buttons: relays confirm and cancel to its {@link ButtonListener}.
 */
public class KfDialog {

    /** Hears the dialog's confirm and cancel buttons. */
    public interface ButtonListener {
        void onConfirm();

        void cancel();
    }

    private final ButtonListener listener;

    public KfDialog(ButtonListener listener) {
        this.listener = listener;
    }

    public void confirm() {
        listener.onConfirm();
    }

    public void cancel() {
        listener.cancel();
    }
}
