/*
 * Stand-in for the speech SDK's native keyword/speaker engine (com.weltetor.didispeech). There
 * is no native engine here: speaker verification "loads" when its model file can be read and is
 * not empty and the threshold is within (0, 1).
 */
package com.weltetor.didispeech.init;

import java.io.File;

public final class KwsEngineJni {

    private static final KwsEngineJni INSTANCE = new KwsEngineJni();

    private KwsEngineJni() {
    }

    public static KwsEngineJni getInstance() {
        return INSTANCE;
    }

    public boolean safeInitializeSpeakerVerification(String modelPath, double threshold) {
        File model = modelPath == null ? null : new File(modelPath);
        return model != null && model.canRead() && model.length() > 0 && threshold > 0 && threshold < 1;
    }
}
