/*
 * Stand-in for the TTS SDK's constants (com.didi.speechsynthesizer): model file names and the
 * speech model path in use.
 */
package com.didi.speechsynthesizer.config;

public final class SpeechConstants {

    public static final String TTS_TEXT_MODLE = "text_hts_didi.dat";
    public static final String TTS_SPEECH_MODLE = "speech_chn_didi";
    public static String TTS_SPEECH_PATH;

    private SpeechConstants() {
    }
}
