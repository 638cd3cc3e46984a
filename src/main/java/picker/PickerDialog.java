/*
 * Option picker dialog on PickerBase with a title bar (title, subtitle, optional action button,
 * close icon), a confirm footer and an optional custom view that replaces the picker content. Each
 * setter stores its value in a field and also pushes it to the view when that view already exists.
 * setupViews inflates the header and footer, finds the views and then replays every stored value,
 * so setters work before or after the views are built. setOptions turns strings into one option
 * column, optionally wrapped by the one-item columns from setFirstItem and setSecondItem, which
 * therefore must be set first; selectedIndex records which column holds the options for
 * setOnSelectListener.
 */
package picker;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import util.CollectionUtils;
import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.view.picker.PickerBase;
import options.OptionPicker;

import java.util.ArrayList;
import java.util.List;

public class PickerDialog extends PickerBase<OptionItem> {

    /**
     * Held here only while customContainer is still null; setupViews hands it to setCustomView.
     */
    public View customView;

    public ViewGroup customContainer;

    public TextView titleView;

    public TextView subtitleView;

    public TextView actionButton;

    public String title;

    public String subtitle;

    public String actionText;

    public View.OnClickListener actionListener;

    public String confirmText;

    /**
     * Applied to the confirm view as clickability, both immediately and again in setupViews.
     */
    public boolean confirmEnabled = true;

    public Drawable background;

    public List<OptionItem> firstItems;

    public List<OptionItem> secondItems;

    /**
     * Column of the picker data that holds the string options: 0 by default, set to 1 by
     * setOptions when a first-item column is placed before it.
     */
    public int selectedIndex;

    public OnCloseListener closeListener;

    public TextView confirmView;

    @Override
    public int getLayoutRes() {
        return R.layout.common_simple_picker;
    }

    /**
     * The field is stored even for null so setupViews can reapply it; a null drawable leaves the
     * view's current background untouched.
     */
    public void setBackground(Drawable background) {
        this.background = background;
        if (confirmView != null && background != null) {
            confirmView.setBackgroundDrawable(background);
        }
    }

    /**
     * Only clickability changes, so while disabled the confirm view ignores taps but its look is
     * not altered here.
     */
    public void setConfirmEnabled(boolean enabled) {
        confirmEnabled = enabled;
        if (confirmView != null) {
            confirmView.setClickable(enabled);
        }
    }

    /**
     * An empty confirmText leaves the layout's existing text in place rather than clearing it.
     */
    public final void updateConfirmText() {
        if (confirmView != null) {
            if (!TextUtil.isEmpty(confirmText)) {
                confirmView.setText(confirmText);
            }
        }
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        updateConfirmText();
    }

    public void setCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    /**
     * Before setupViews there is no container, so the view is only remembered; afterwards the
     * custom container and the picker content swap visibility, and passing null brings the picker
     * back.
     */
    public void setCustomView(View view) {
        if (customContainer == null) {
            customView = view;

        } else {
            // Clearing first keeps at most one custom view in the container across repeated calls.
            customContainer.removeAllViews();
            if (view != null) {
                customContainer.addView(view);
                customContainer.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
            } else {
                customContainer.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setupViews() {
        View topView = LayoutInflater.from(getContext()).inflate(R.layout.v_unified_popup_titlebar, null);
        setHeaderView(topView);
        View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.v_unified_popup_bottom, null);
        setFooterView(bottomView);
        titleView = (TextView) topView.findViewById(R.id.tv_dialog_title);
        subtitleView = (TextView) topView.findViewById(R.id.tv_dialog_subtitle);
        actionButton = (TextView) topView.findViewById(R.id.tv_dialog_title_2);
        confirmView = (TextView) bottomView.findViewById(R.id.tv_dialog_confirm);
        customContainer = (ViewGroup) rootView.findViewById(R.id.custom_view);
        // Dismisses first, then notifies the close listener, which may be null.
        topView.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
        // onConfirm is called before dismiss, so selection delivery happens ahead of the dialog
        // closing.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onConfirm();
                dismiss();
            }
        });
        super.setupViews();
        // This replay sends every value set before the views existed to the freshly found views.
        updateTitle();
        setActionButton(actionText, actionListener);
        updateSubtitle();
        updateConfirmText();
        setBackground(background);
        setConfirmEnabled(confirmEnabled);
        setCustomView(customView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the custom view so it no longer has this container as its parent.
        customContainer.removeAllViews();
    }

    /**
     * Only stores the texts; unlike setTitle, setSubtitle and setConfirmText no view is updated,
     * so the texts show only when setupViews runs afterwards.
     */
    public void setTexts(String title, String subtitle, String confirmText) {
        this.title = title;
        this.subtitle = subtitle;
        this.confirmText = confirmText;
    }

    /**
     * When the list is empty nothing changes. Example: first item A, list [x, y], second item B
     * gives columns [[A], [x, y], [B]] and selectedIndex 1.
     */
    public void setOptions(List<String> list) {
        if (!CollectionUtils.isEmpty(list)) {
            List<OptionItem> items = new ArrayList<>(list.size());
            for (String text : list) {
                items.add(new OptionItem(text));
            }
            List<List<? extends PickerOption>> pickerData = new ArrayList<>();
            if (!CollectionUtils.isEmpty(firstItems)) {
                pickerData.add(firstItems);
                selectedIndex = 1;
            }
            pickerData.add(items);
            if (!CollectionUtils.isEmpty(secondItems)) {
                pickerData.add(secondItems);
            }
            setPickerData(pickerData);
            refreshPicker();
        }
    }


    public void setTitle(String title) {
        this.title = title;
        updateTitle();
    }

    public void setSubtitle(String subtitle) {

        this.subtitle = subtitle;
        updateSubtitle();
    }

    public final void updateTitle() {
        if (titleView != null) {
            if (!TextUtil.isEmpty(title)) {
                titleView.setText(title);
            }
        }
    }

    /**
     * Unlike the title, an empty subtitle hides its view instead of keeping the old text.
     */
    public final void updateSubtitle() {
        if (subtitleView != null) {
            if (!TextUtil.isEmpty(subtitle)) {
                subtitleView.setText(subtitle);
                subtitleView.setVisibility(View.VISIBLE);
            } else {
                subtitleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 扩展按钮。
     *
     * @param text     显示文本，为空时不设置。
     * @param listener 点击监听。
     */
    public void setActionButton(String text, View.OnClickListener listener) {
        this.actionText = text;
        this.actionListener = listener;
        // With empty text the listener is not attached either; the values stay stored for
        // setupViews to reapply.
        if (actionButton != null) {
            if (!TextUtil.isEmpty(text)) {
                actionButton.setText(text);
                actionButton.setOnClickListener(listener);
            }
        }
    }

    /**
     * 第一列之前的选项列表。
     *
     * @param item 为空则不设置
     */
    public void setFirstItem(String item) {
        if (!TextUtil.isEmpty(item)) {
            // Replaces any earlier first item; it reaches the picker only on the next setOptions
            // call.
            firstItems = new ArrayList<OptionItem>(1);
            firstItems.add(new OptionItem(item));
        }
    }

    /**
     * Same as setFirstItem but for a one-item column after the options column, also read only by
     * setOptions.
     */
    public void setSecondItem(String item) {
        if (!TextUtil.isEmpty(item)) {
            secondItems = new ArrayList<OptionItem>(1);
            secondItems.add(new OptionItem(item));
        }
    }

    public void setOnSelectListener(final OptionPicker.OnPickListener listener) {
        setItemSelectedListener(new OnItemSelectedListener<OptionItem>() {
            @Override
            public void onSelected(List<OptionItem> list, int[] selectedIndexes) {
                // Reports the index and text at selectedIndex, the options column, so a first-item
                // column shifts this to column 1; listener is dereferenced here, at selection
                // time.
                listener.onPick(selectedIndexes[selectedIndex], list.get(selectedIndex).getText());
            }
        });
    }
}
