/*
 * Adds no behaviour to TextView. It offers only the code constructor and the attribute-set
 * constructor that inflation uses, so layouts can name it in place of TextView.
 */
package com.peltelin.driver.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's plain text view in its own layouts.
 */
public class DidiTextView extends TextView {

    public DidiTextView(Context context) {
        super(context);
    }

    public DidiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
