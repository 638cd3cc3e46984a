/*
 * A synthesizer pushes audio with addData and marks the last package; the player takes the audio
 * back with pollChunk.
 */
package tts;

import app.tts.AudioChunk;

/**
 * Queue of synthesized audio between a stream synthesizer and the player.
 */
public interface StreamCache {

    void reset();

    void addData(byte[] audioData);

    void setLastPackageReceived(boolean flag);

    void clearCache();

    boolean isClosed();

    boolean isAllDataFetched();

    AudioChunk pollChunk();
}
