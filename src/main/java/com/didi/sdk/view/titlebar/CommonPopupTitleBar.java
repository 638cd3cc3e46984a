/*
 * Inflates a fixed title-bar layout into this LinearLayout and offers setters that fill its title
 * and message texts and attach click listeners to its left and right areas. Every setter looks up
 * a child of that layout, so each relies on the constructor having inflated it first.
 */
package com.didi.sdk.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;

/**
 * A popup's title bar: cancel on the left, title and message in the middle, confirm on the right.
 */
public class CommonPopupTitleBar extends LinearLayout {

    private final TextView titleView;
    private final TextView messageView;

    public CommonPopupTitleBar(Context context) {
        this(context, null);
    }

    public CommonPopupTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.v_common_popup_titlebar, this);
        titleView = findViewById(R.id.title_bar_title);
        messageView = findViewById(R.id.title_bar_message);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        // The message view becomes visible only here, so a bar whose setMessage is never called
        // keeps the layout's own visibility for it.
        messageView.setVisibility(VISIBLE);
    }

    public void setLeft(View.OnClickListener listener) {
        findViewById(R.id.title_bar_left).setOnClickListener(listener);
    }

    public void setRight(View.OnClickListener listener) {
        findViewById(R.id.title_bar_right).setOnClickListener(listener);
    }
}
