package com.didi.sdk.keyreport.tools;

import com.didi.sdk.keyreport.R;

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
}
