package com.didi.sdk.view.picker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.wheel.Wheel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import picker.DialogConfig;
import picker.ItemFilter;
import picker.OnItemSelectedListener;
import picker.PickerOption;
import popup.BasePopup;

/**
 * A popup with one {@link Wheel} per data column between an optional header and footer. The
 * wheels sit in {@link #contentView} (id time_picker), placed in the layout's picker_content
 * frame when it has one. Confirming reports the item and index picked in each column; the next
 * opening starts from them.
 */
public class PickerBase<T extends PickerOption> extends BasePopup {

    public List<List<T>> columns = new ArrayList<>();

    public int[] defaultIndexes = new int[0];

    public List<Wheel> pickers;

    public View headerView;

    public View footerView;

    public ViewGroup headerContainer;

    public ViewGroup footerContainer;

    public DialogConfig config;

    public OnItemSelectedListener<T> itemSelectedListener;

    public int getLayoutRes() {
        return R.layout.picker_base;
    }

    @Override
    public int getLayoutResId() {
        return getLayoutRes();
    }

    @Override
    public void setupViews() {
        headerContainer = rootView.findViewById(R.id.picker_header);
        footerContainer = rootView.findViewById(R.id.picker_footer);
        setHeaderView(headerView);
        setFooterView(footerView);
        FrameLayout pickerView = new FrameLayout(rootView.getContext());
        pickerView.setId(R.id.time_picker);
        pickerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView = pickerView;
        initPicker();
        ViewGroup contentContainer = rootView.findViewById(R.id.picker_content);
        if (contentContainer != null) {
            contentContainer.addView(contentView);
        }
        if (config != null) {
            if (config.backgroundResource != 0) {
                rootView.setBackgroundResource(config.backgroundResource);
            }
            rootView.setPadding(rootView.getPaddingLeft(), config.paddingTop,
                    rootView.getPaddingRight(), config.paddingBottom);
        }
    }

    /** Builds the wheels in contentView. */
    public void initPicker() {
        pickers = new ArrayList<>();
        refreshPicker();
    }

    public void setHeaderView(View view) {
        headerView = view;
        place(headerContainer, view);
    }

    public void setFooterView(View view) {
        footerView = view;
        place(footerContainer, view);
    }

    private static void place(ViewGroup container, View view) {
        if (container == null || view == null) {
            return;
        }
        container.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
    }

    public void applyConfig(DialogConfig config) {
        this.config = config;
    }

    @SuppressWarnings("unchecked")
    public void setPickerData(List<? extends List<? extends PickerOption>> data) {
        columns = new ArrayList<>();
        for (List<? extends PickerOption> column : data) {
            columns.add((List<T>) column);
        }
        fitIndexes();
    }

    /** Filter i replaces column i with the items it keeps (a missing column counts as empty). */
    @SafeVarargs
    public final void applyFilters(ItemFilter<T>... filters) {
        for (int i = 0; i < filters.length; i++) {
            List<T> column = i < columns.size() ? columns.get(i) : new ArrayList<T>();
            List<T> kept = filters[i].filter(column);
            if (i < columns.size()) {
                columns.set(i, kept);
            } else {
                columns.add(kept);
            }
        }
        fitIndexes();
        refreshPicker();
    }

    private void fitIndexes() {
        defaultIndexes = Arrays.copyOf(defaultIndexes, columns.size());
        for (int i = 0; i < defaultIndexes.length; i++) {
            int size = columns.get(i) == null ? 0 : columns.get(i).size();
            defaultIndexes[i] = Math.max(0, Math.min(defaultIndexes[i], size - 1));
        }
    }

    /** Rebuilds the wheels from the columns once contentView exists. */
    public void refreshPicker() {
        if (pickers == null || !(contentView instanceof ViewGroup)) {
            return;
        }
        ViewGroup pickerView = (ViewGroup) contentView;
        pickerView.removeAllViews();
        pickers.clear();
        LinearLayout row = new LinearLayout(pickerView.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < columns.size(); i++) {
            List<String> texts = new ArrayList<>();
            if (columns.get(i) != null) {
                for (T option : columns.get(i)) {
                    texts.add(option.getText());
                }
            }
            Wheel wheel = new Wheel(pickerView.getContext());
            wheel.setData(texts);
            wheel.setSelectedIndex(defaultIndexes[i]);
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            pickers.add(wheel);
        }
        pickerView.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setItemSelectedListener(OnItemSelectedListener<T> listener) {
        itemSelectedListener = listener;
    }

    /** Reports the picked item and index of each column. */
    public void onConfirm() {
        int[] indexes = new int[columns.size()];
        List<T> picked = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) {
            indexes[i] = pickers != null && i < pickers.size() ? pickers.get(i).getSelectedIndex() : defaultIndexes[i];
            List<T> column = columns.get(i);
            picked.add(column == null || column.isEmpty() ? null : column.get(indexes[i]));
        }
        defaultIndexes = indexes.clone();
        onPickerSelected(picked, indexes);
        if (itemSelectedListener != null) {
            itemSelectedListener.onSelected(picked, indexes);
        }
    }

    /** Called on confirm with the picked item and index of each column. */
    public void onPickerSelected(List<T> columnData, int[] columnIndex) {
    }
}
