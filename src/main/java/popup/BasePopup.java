/*
 * Base dialog fragment that leaves subclasses only the layout id and the view wiring.
 */
package popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A popup shown as a dialog fragment: it inflates {@link #getLayoutResId()} into {@link #rootView}
 * (also {@link #contentView} until a subclass sets another) and then calls {@link #setupViews()}.
 */
public abstract class BasePopup extends DialogFragment {

    public View rootView;

    public View contentView;

    public abstract int getLayoutResId();

    public abstract void setupViews();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Not attached to container; the fragment puts the returned view into its dialog itself.
        rootView = inflater.inflate(getLayoutResId(), container, false);
        contentView = rootView;
        // Runs after both fields are set, so a subclass can look up views and may swap
        // contentView; both are set afresh on each view creation.
        setupViews();
        return rootView;
    }
}
