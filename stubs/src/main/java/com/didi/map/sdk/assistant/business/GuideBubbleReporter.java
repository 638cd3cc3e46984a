/*
 * Stand-in for the map voice assistant SDK's guide-bubble reporter (com.didi.map.sdk.assistant):
 * writes each report to android.util.Log.
 */
package com.didi.map.sdk.assistant.business;

import android.util.Log;

public final class GuideBubbleReporter {

    private static final String TAG = "VoiceAssistant";

    private GuideBubbleReporter() {
    }

    /** The guide bubble was shown. */
    public static void reportShown(double lat, double lng, String userId, String contents) {
        Log.i(TAG, "guide bubble shown at " + lat + "," + lng + " for " + userId + ": " + contents);
    }

    /** The guide bubble was clicked. */
    public static void reportClicked(double lat, double lng, String userId, String contents) {
        Log.i(TAG, "guide bubble clicked at " + lat + "," + lng + " for " + userId + ": " + contents);
    }
}
