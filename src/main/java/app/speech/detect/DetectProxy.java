/*
 * Describes a detector that takes recorder frames through handleFrame and passes the words it
 * finds to a WordConsumer and a recorder Callback, with start and stop bracketing the frames.
 */
package app.speech.detect;

import app.consumer.WordConsumer;
import ig.AudioRecorder.Callback;

/**
 * Speech detection over the recorder's frames: words found go to a consumer and a callback.
 */
public interface DetectProxy {

    /** Sent in place of the TTS reference frame when nothing is playing. */
    byte[] EMPTY_TTS_FRAME = new byte[0];

    void setConsumer(WordConsumer consumer);

    void updateParams(String params);

    boolean isReady();

    void setCallback(Callback callback);

    void handleFrame(byte[] buffer, int countRead);

    void start();

    void stop();
}
