/*
 * Writes every message at debug level under one fixed tag.
 */
package common;

import android.util.Log;

/**
 * The speech modules' log.
 */
public final class Logger {

    private static final String TAG = "Speech";

    private Logger() {
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
