/*
 * Turns a list of strings into a NumberPicker's displayed values, with the picker's value serving
 * as the selected index.
 */
package com.didi.sdk.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A scrolling column of texts with one selected.
 */
public class Wheel extends NumberPicker {

    public Wheel(Context context) {
        super(context);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so the
        // column is scrolled rather than typed into.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public Wheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /** Null or empty shows nothing; the selection is kept within the new items. */
    public void setData(List<String> items) {
        int index = getValue();
        setDisplayedValues(null);
        if (items == null || items.isEmpty()) {
            setMinValue(0);
            setMaxValue(0);
            // An empty or null list leaves the range at 0..0 with no strings, so getSelectedIndex
            // then returns 0.
            return;
        }
        setMinValue(0);
        setMaxValue(items.size() - 1);
        setDisplayedValues(items.toArray(new String[0]));
        // The old index is clamped to the new last position; with index 4 and three new items the
        // selection becomes 2.
        setValue(Math.min(index, items.size() - 1));
    }

    public void setSelectedIndex(int index) {
        setValue(index);
    }

    public int getSelectedIndex() {
        return getValue();
    }
}
