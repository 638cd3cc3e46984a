/*
 * Shows a popup with one wheel of strings between prefix and suffix labels, under a title bar with
 * left and right buttons. Each setter stores its value in a field and, once the matching view
 * exists, also pushes it straight to that view, so setters may be called before or after the views
 * are built. initView finds the views in the layout and copies the stored fields into them. The
 * right button passes the wheel's current index to the select listener, and the left button runs
 * the left listener; both then dismiss the popup.
 */
package picker;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.titlebar.CommonPopupTitleBar;
import com.didi.sdk.view.wheel.Wheel;

import java.util.List;

import popup.BasePopup;

@Deprecated
public class StringWheelPicker extends BasePopup {

    public View.OnClickListener leftClickListener;
    public OnSelectListener selectListener;

    public CommonPopupTitleBar titleBar;
    public String title;
    public String message;

    public List<String> items;
    public Wheel wheel;
    /**
     * Start position given to the wheel when the views are built; after that the wheel, not this
     * field, holds the live selection.
     */
    public int selectedIndex = 0;


    public TextView prefixView;
    public TextView suffixView;
    public String prefix;
    public String suffix;

    public interface OnSelectListener {
        void onSelect(int index);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.time_picker_data_str;
    }

    @Override
    public void setupViews() {
        initView(contentView);
    }

    /**
     * Before the views are built this returns 0, even if selectedIndex holds another value.
     */
    public int getSelectedIndex() {
        return wheel != null ? wheel.getSelectedIndex() : 0;
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        this.leftClickListener = listener;
    }

    public void setSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    public void setItems(List<String> items) {
        this.items = items;
        if (wheel != null) {
            wheel.setData(this.items);
        }
    }


    public void setPrefix(String prefix) {
        this.prefix = prefix;
        if (prefixView != null) {
            prefixView.setText(prefix);
        }
    }

    /**
     * With a title bar and a non-empty message, the text goes to the bar and the field is left
     * unchanged; otherwise it is only stored, so an empty message never clears one already shown.
     */
    public void setMessage(String message) {
        if (titleBar != null && !TextUtils.isEmpty(message)) {
            titleBar.setMessage(message);
        } else {
            this.message = message;
        }
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
        if (suffixView != null) {
            suffixView.setText(suffix);
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        if (wheel != null) {
            wheel.setSelectedIndex(this.selectedIndex);
        }
    }

    /**
     * Same rule as setMessage: a non-empty title goes to an existing bar, and anything else is
     * only stored for initView.
     */
    public void setTitle(String title) {
        if (titleBar != null && !TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        } else {
            this.title = title;
        }
    }

    private void initView(View view) {
        // A tap on the root view dismisses the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleBar = view.findViewById(R.id.title_bar);
        if (title != null) {
            titleBar.setTitle(title);
        }
        // A stored message is applied only together with a non-empty title, so a message set
        // without a title is not shown.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
            titleBar.setMessage(message);
        }
        titleBar.setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick(v);
                }
                dismiss();
            }
        });
        titleBar.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read from the wheel at tap time, so it reflects the user's
                // scrolling rather than the stored selectedIndex.
                if (selectListener != null) selectListener.onSelect(getSelectedIndex());
                dismiss();
            }
        });


        prefixView = view.findViewById(R.id.prefix_tv);
        suffixView = view.findViewById(R.id.suffix_tv);
        prefixView.setText(prefix);
        suffixView.setText(suffix);

        // Copies the items and start index that were stored by setItems and setSelectedIndex
        // before the wheel existed.
        wheel = view.findViewById(R.id.wheel_simple);
        wheel.setData(items);
        wheel.setSelectedIndex(selectedIndex);

        prefixView = view.findViewById(R.id.prefix_tv);
        suffixView = view.findViewById(R.id.suffix_tv);
    }


}
