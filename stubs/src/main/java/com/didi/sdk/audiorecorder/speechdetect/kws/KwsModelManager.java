/*
 * Stand-in for the recorder SDK's keyword-spotting model manager
 * (com.didi.sdk.audiorecorder.speechdetect.kws). There is no keyword model here: it keeps the
 * callback it is given and its started state; frames are taken and nothing is spotted.
 */
package com.didi.sdk.audiorecorder.speechdetect.kws;

import android.content.Context;

public class KwsModelManager {

    private Object callback;
    private boolean loaded;
    private boolean started;

    public KwsModelManager(Context context) {
    }

    /** Sets the callback for spotted words. */
    public void setCallback(Object callback) {
        this.callback = callback;
    }

    /** Loads the model. */
    public void init() {
        loaded = true;
    }

    /** Starts spotting. */
    public void startDetect() {
        started = loaded;
    }

    /** Takes a PCM frame. */
    public void handleFrame(byte[] buffer, int count) {
    }

    /** Stops spotting. */
    public void stopDetect() {
        started = false;
    }
}
