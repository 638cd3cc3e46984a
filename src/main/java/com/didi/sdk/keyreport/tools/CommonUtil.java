/*
 * Stateless helpers for the key-report screens. The theme is stored in the key_report preferences
 * under night_mode, through the application context.
 */
package com.didi.sdk.keyreport.tools;

import android.app.Activity;
import android.content.Context;

import com.didi.sdk.keyreport.R;

import app.settings.AppContextProvider;

/** Small helpers of the key-report screens. */
public final class CommonUtil {

    private CommonUtil() {
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    /** The report icon for the day or night theme. */
    public static int getReportIconRes(boolean isNightMode, String type) {
        return isNightMode ? R.drawable.report_verify_icon_night : R.drawable.report_verify_icon_day;
    }

    /** The key a quick comment of this event type is saved under. */
    public static String formatKey(String type) {
        // For type "5" the key is report_quick_comment_5; a null type gives
        // report_quick_comment_null.
        return "report_quick_comment_" + type;
    }

    /** True for no activity, or one finishing or destroyed. */
    public static boolean isActivityFinishing(Activity activity) {
        // isDestroyed also catches an activity already torn down but not marked finishing.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** Keeps the panel's last theme for the other key-report screens. */
    public static void saveNightMode(boolean isNightMode) {
        // apply writes in the background, so the call returns before the value reaches disk.
        AppContextProvider.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("night_mode", isNightMode).apply();
    }

    static final String PREFS = "key_report";
}
