/*
 * A producer writes and flushes audio while a consumer pulls chunks with hasNextChunk and
 * nextChunk, and setEndReceived marks the end.
 */
package app.tts;

/**
 * The chunk side of a synthesis: audio chunks handed out in index order until the end.
 */
public interface SynthesizerSession {

    void setEndReceived(boolean endReceived);

    boolean hasNextChunk();

    AudioChunk nextChunk();

    boolean isEnd();

    void writeAudio(byte[] data);

    void flush();

    default int getBufferSize() {
        return 0;
    }
}
