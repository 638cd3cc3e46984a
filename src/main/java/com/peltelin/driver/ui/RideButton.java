/*
 * Button that, from every constructor, switches to the app-wide typeface from AppUtils.
 */
package com.peltelin.driver.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.peltelin.driver.util.AppUtils;

public class RideButton extends Button {

    public RideButton(Context context) {
        super(context);
        applyTypeface();
    }

    public RideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public RideButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface();
    }

    /**
     * When AppUtils returns null the button keeps its current typeface.
     */
    public final void applyTypeface() {
        Typeface typeface = AppUtils.getTypeface();
        if (typeface != null) {
            super.setTypeface(typeface);
        }
    }
}
