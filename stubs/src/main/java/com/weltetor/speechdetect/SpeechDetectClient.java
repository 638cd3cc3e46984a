/*
 * Stand-in for the speech-detection SDK's client (com.weltetor.speechdetect). There is no
 * detection engine here: init succeeds (0), startDetect reports at once that the detector is
 * ready (status 20000), frames are taken and nothing is ever detected.
 */
package com.weltetor.speechdetect;

import android.content.Context;

import org.json.JSONObject;

public class SpeechDetectClient {

    public static final int STATUS_READY = 20000;

    private JSONObject params = new JSONObject();
    private boolean detecting;

    public static SpeechDetectClient newInstance(Context context) {
        return new SpeechDetectClient();
    }

    public int init(SpeechDetectStatusChangeListener listener, Object config) {
        return 0;
    }

    public void startDetect(Object config, SpeechDetectStatusChangeListener listener) {
        detecting = true;
        if (listener != null) {
            listener.onEventStatusChange(STATUS_READY, null);
        }
    }

    public void sendData(byte[] pcm, byte[] ttsFrame, int flag) {
    }

    public void stopDetect() {
        detecting = false;
    }

    public void updateParams(JSONObject params) {
        this.params = params;
    }
}
