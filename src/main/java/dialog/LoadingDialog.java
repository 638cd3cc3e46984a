/*
 * Wraps one ProgressDialog that is created on the first show and reused after that. Repeated shows
 * update the cancelable flag and message on the same dialog and do not stack new ones.
 */
package dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinning loading dialog with an optional message.
 */
public class LoadingDialog {

    private final Context context;
    private ProgressDialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public void show(boolean cancelable) {
        showMessage(cancelable, null);
    }

    public void showWithMessage(boolean cancelable, String msg) {
        showMessage(cancelable, msg);
    }

    /** Shows the dialog with the message; nothing shows over a finishing activity. */
    public void showMessage(boolean cancelable, String msg) {
        // Only an Activity context is checked; any other context goes straight on to showing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(context);
        }
        dialog.setCancelable(cancelable);
        dialog.setMessage(msg);
        dialog.show();
    }

    public void dismiss() {
        // The isShowing check makes dismiss do nothing before the first show or after an earlier
        // dismiss.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
