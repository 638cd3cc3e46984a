/*
 * Shows a trip's route dialog as an AlertDialog built from a serialized model kept in the
 * fragment's arguments. Creating it through newInstance puts those arguments in place, and the
 * FragmentManager recreates the fragment with them after a configuration change. show adds the
 * fragment under TAG, and onDismiss passes the close on to an optional listener.
 */
package routedialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.didi.sdk.business.core.sfc.pre.model.SFCRouteDialogModel;

/**
 * The route dialog of a trip: the model's title and content, closed by its button.
 */
public class RouteDialogFragment extends DialogFragment {
    public static final String TAG = "RouteDialogFragment";
    private static final String KEY_TRAVEL_ID = "travel_id";
    private static final String KEY_MODEL = "model";

    /**
     * The listener is held only in this object, not in the arguments, so a recreated fragment has
     * no listener until one is set again.
     */
    private OnDismissListener onDismissListener;

    public static RouteDialogFragment newInstance(String travelId, SFCRouteDialogModel model) {
        RouteDialogFragment fragment = new RouteDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TRAVEL_ID, travelId);
        args.putSerializable(KEY_MODEL, model);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    public boolean isShowing() {
        // getDialog() is null before the dialog is created, and that case reads as not showing.
        return getDialog() != null && getDialog().isShowing();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireArguments throws if the fragment has no arguments. A null model leaves the title
        // and message empty, so the dialog shows only the OK button, which closes it because the
        // button has no listener.
        SFCRouteDialogModel model = (SFCRouteDialogModel) requireArguments().getSerializable(KEY_MODEL);
        return new AlertDialog.Builder(requireContext())
                .setTitle(model == null ? null : model.title)
                .setMessage(model == null ? null : model.content)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
