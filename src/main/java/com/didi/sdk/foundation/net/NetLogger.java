package com.didi.sdk.foundation.net;

import android.util.Log;

/** Log lines of the net layer, under one tag. */
public final class NetLogger {

    private static final String TAG = "NetRequest";

    private NetLogger() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
