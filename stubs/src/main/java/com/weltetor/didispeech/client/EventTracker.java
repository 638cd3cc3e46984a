/*
 * Stand-in for the speech SDK's event reporter (com.weltetor.didispeech): writes each report to
 * android.util.Log.
 */
package com.weltetor.didispeech.client;

import android.util.Log;

public final class EventTracker {

    private static final String TAG = "DidiSpeech";

    private EventTracker() {
    }

    public static void report(int code, String event, String detail) {
        Log.i(TAG, event + " (" + code + "): " + detail);
    }
}
