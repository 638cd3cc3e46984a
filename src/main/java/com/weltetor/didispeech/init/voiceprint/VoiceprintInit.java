/*
 * Declares setup, a check that setup has run, and teardown; setup returns an int code.
 */
package com.weltetor.didispeech.init.voiceprint;

import android.content.Context;

/**
 * Sets up voiceprint (speaker) verification.
 */
public interface VoiceprintInit {

    int initVoiceprint(Context context);

    boolean isInit();

    void unInit();
}
