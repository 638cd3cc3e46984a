/*
 * Callbacks a synthesizer sends for progress, errors and each piece of audio; BufferedSynthesizer
 * calls all three.
 */
package app.tts;

public interface SynthesizerListener {

    void onProgress(AbstractSynthesizer s, int progress);

    void onError(AbstractSynthesizer abstractSynthesizer, int errorNumber, String errorMessage);

    void onAudio(AbstractSynthesizer synthesizer, byte[] audioData, boolean isLastData, int timeCost);
}
