/*
 * Declares only a nested callback that receives the detected words as text.
 */
package ig;

/**
 * The audio recorder.
 */
public interface AudioRecorder {

    /** Hears of words detected in the recording. */
    interface Callback {
        void onWords(String words);
    }
}
