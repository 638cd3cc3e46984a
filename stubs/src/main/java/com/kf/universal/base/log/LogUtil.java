/*
 * Stand-in for the outside pay SDK's log: writes each line to the Android log.
 */
package com.kf.universal.base.log;

import android.util.Log;

public final class LogUtil {

    private LogUtil() {
    }

    public static void fi(String tag, String msg) {
        Log.i(tag, msg);
    }
}
