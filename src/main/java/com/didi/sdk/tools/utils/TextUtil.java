package com.didi.sdk.tools.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.Objects;

/**
 * Text helpers. In the styled forms, the parts of a text between braces ("{25}元") are the ones
 * styled; the braces are dropped.
 */
public final class TextUtil {

    private TextUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEqual(Object a, Object b) {
        if (a instanceof CharSequence && b instanceof CharSequence) {
            return TextUtils.equals((CharSequence) a, (CharSequence) b);
        }
        return Objects.equals(a, b);
    }

    public static boolean isEqualStr(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /** The braced parts in {@code color}. */
    public static CharSequence highlightText(String text, int color) {
        return styleBraced(text, 0, color, false);
    }

    /** The braced parts in {@code color}, {@code sizeDp} dp, bold if asked. */
    public static CharSequence buildStyledText(String text, int sizeDp, int color, boolean bold) {
        return styleBraced(text, sizeDp, color, bold);
    }

    private static CharSequence styleBraced(String text, int sizeDp, int color, boolean bold) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (text == null) {
            return builder;
        }
        int index = 0;
        while (index < text.length()) {
            int open = text.indexOf('{', index);
            int close = open < 0 ? -1 : text.indexOf('}', open + 1);
            if (open < 0 || close < 0) {
                builder.append(text, index, text.length());
                break;
            }
            builder.append(text, index, open);
            int start = builder.length();
            builder.append(text, open + 1, close);
            int end = builder.length();
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (sizeDp > 0) {
                builder.setSpan(new AbsoluteSizeSpan(sizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            index = close + 1;
        }
        return builder;
    }
}
