/*
 * A null-safe emptiness check, plus a string-resource lookup that needs a non-null context.
 */
package com.peltelin.driver.util;

import android.content.Context;

/**
 * String checks.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** True for null and "". */
    public static boolean isEmpty(CharSequence text) {
        // Whitespace counts as content, so " " is not empty.
        return text == null || text.length() == 0;
    }

    /** The string resource {@code resId} of {@code context}. */
    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
