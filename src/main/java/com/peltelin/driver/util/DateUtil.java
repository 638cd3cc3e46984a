/*
 * Formats the current moment in the default time zone with the US locale, and falls back to the
 * default pattern for null or "". A new SimpleDateFormat on each call means no formatter is shared
 * between threads.
 */
package com.peltelin.driver.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text.
 */
public final class DateUtil {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtil() {
    }

    /** Now, in the pattern (an empty one: {@value #DEFAULT_PATTERN}). */
    public static String format(String pattern) {
        String p = TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern;
        return new SimpleDateFormat(p, Locale.US).format(new Date());
    }
}
