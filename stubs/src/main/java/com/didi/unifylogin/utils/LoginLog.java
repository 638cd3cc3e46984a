/*
 * Stand-in for the outside sign-in SDK's log: writes each line to the Android log.
 */
package com.didi.unifylogin.utils;

import android.util.Log;

public final class LoginLog {

    private static final String TAG = "OneLogin";

    private LoginLog() {
    }

    public static void write(String msg) {
        Log.i(TAG, msg);
    }
}
