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
    public void sixtyonermjfo(Object callback) {
        this.callback = callback;
    }

    /** Loads the model. */
    public void sixtyonexzxsevwhz() {
        loaded = true;
    }

    /** Starts spotting. */
    public void sixtyonekcqmgzm() {
        started = loaded;
    }

    /** Takes a PCM frame. */
    public void sixtyonexpotjcdw(byte[] buffer, int count) {
    }

    /** Stops spotting. */
    public void sixtyonewecgfqcj() {
        started = false;
    }
}
