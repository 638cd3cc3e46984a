/*
 * Picker dialog whose layout hosts the picker content between optional top and bottom views. These
 * views must be set before setupViews, which adds them and the content to their containers;
 * onDestroyView empties the top and bottom containers.
 */
package picker;

import android.view.View;
import android.widget.FrameLayout;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.picker.PickerBase;

public class TimePickerDialog<T extends PickerOption> extends PickerBase<T> {

    public View topView, bottomView;

    public FrameLayout topContainer, bottomContainer;

    @Override
    public int getLayoutRes() {
        return R.layout.picker_free;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        topContainer = (FrameLayout) rootView.findViewById(R.id.time_picker_top);
        bottomContainer = (FrameLayout) rootView.findViewById(R.id.time_picker_bottom);
        if (topView != null) {
            topContainer.addView(topView);
        }
        if (bottomView != null) {
            bottomContainer.addView(bottomView);
        }
        FrameLayout pickerContainer = (FrameLayout) rootView.findViewById(R.id.time_picker);
        pickerContainer.addView(contentView);
    }

    /**
     * Only stored; affects the dialog only when called before setupViews.
     */
    public void setBottomView(View bottomView) {
        this.bottomView = bottomView;
    }

    public void setTopView(View topView) {
        this.topView = topView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        topContainer.removeAllViews();
        bottomContainer.removeAllViews();
    }

}
