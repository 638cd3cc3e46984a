/*
 * Stand-in for the TTS SDK's synthesizer listener (com.didi.speechsynthesizer).
 */
package com.didi.speechsynthesizer;

import com.didi.speechsynthesizer.publicutility.SpeechError;

public interface SpeechSynthesizerListener {

    void onStartWorking(SpeechSynthesizer speechSynthesizer);

    void onError(SpeechSynthesizer speechSynthesizer, SpeechError speechError);

    void onNewDataArrive(SpeechSynthesizer speechSynthesizer, byte[] data, boolean isLast);

    void onSpeechStart(SpeechSynthesizer speechSynthesizer);

    void onSpeechProgressChanged(SpeechSynthesizer speechSynthesizer, byte[] data, int len);

    void onSynthesizeFinish(SpeechSynthesizer speechSynthesizer);

    void onSpeechFinish(SpeechSynthesizer speechSynthesizer);

    void onSpeechPause(SpeechSynthesizer speechSynthesizer);

    void onSpeechResume(SpeechSynthesizer speechSynthesizer);

    void onCancel(SpeechSynthesizer speechSynthesizer);
}
