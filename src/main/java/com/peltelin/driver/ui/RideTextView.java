/*
 * TextView with helpers that cut text to a maximum length and append a suffix, three dots unless
 * another is given.
 */
package com.peltelin.driver.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.peltelin.driver.util.StringUtil;

public class RideTextView extends TextView {

    public static final String ELLIPSIS = "...";

    public RideTextView(Context context) {
        this(context, null);
    }

    public RideTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RideTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTruncatedText(String text, int maxLength) {
        setTruncatedText(text, maxLength, "...");
    }

    public void setTruncatedText(String text, int maxLength, String suffix) {
        setText(truncateWithEnd(text, maxLength, suffix));
    }

    public String truncate(String text, int maxLength) {
        return truncateWithEnd(text, maxLength, "...");
    }

    /**
     * Text that StringUtil reports empty becomes an empty string; longer text keeps its first
     * maxLength characters plus the suffix, so "Airport Terminal" with 7 gives "Airport...".
     * maxLength must not be negative, or substring throws.
     */
    public String truncateWithEnd(String text, int maxLength, String suffix) {
        if (StringUtil.isEmpty(text)) {
            return "";
        }
        return text.length() > maxLength ? text.substring(0, maxLength) + suffix : text;
    }
}
