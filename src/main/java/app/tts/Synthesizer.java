/*
 * Defines one contract for every kind of speech synthesizer: callers reset it, set a listener and
 * auto-play, then synthesize text for a speaker, and later cancel or release it. The many engine,
 * session and stream members have defaults that return 0 or null or do nothing, so an
 * implementation overrides only the ones it supports.
 */
package app.tts;

import tts.StreamCache;

/**
 * A speech synthesizer: local engine, buffered or stream. Members that not every synthesizer
 * has default to doing nothing.
 */
public interface Synthesizer {

    void reset();

    void setListener(SynthesizerListener listener);

    void setAutoPlay(boolean autoPlay);

    void synthesize(String text, String speaker);

    void cancel();

    void release();

    default int getType() {
        return 0;
    }

    default int prepare(boolean isHighQuality) {
        return 0;
    }

    default int setResourcePath(String path) {
        return 0;
    }

    /**
     * Null by default, so a caller that uses the chunk session has to handle null.
     */
    default SynthesizerSession getSession() {
        return null;
    }

    default void speak(String text, boolean isSSML, String type) {
    }

    default void speak(String utterance, boolean autoPlay, String codec, String audioCodec, String extra) {
    }

    default void onProgressChanged(int progress) {
    }

    default int initEngine(boolean reInit) {
        return 0;
    }

    default void uninitEngine() {
    }

    default void onTextStart(String text, boolean valid, String textModelPath) {
    }

    /** The engine's audio callback; returns -1 to ask the engine to stop. */
    default int onAudioData(byte[] audioData, int index) {
        return 0;
    }

    default void synthesizeInner(String text, boolean needQueue, String speaker) {
    }

    default void startSynthesize(String text, boolean isAppend, String speakerId, String sessionId, String uid) {
    }

    default void cancelTask(int taskId) {
    }

    /**
     * Also null by default, so a stream cache exists only where an implementation supplies one.
     */
    default StreamCache getCache() {
        return null;
    }

    default int getCurrentIndex(boolean synthesized) {
        return 0;
    }

    default int queryStatus(String sequence) {
        return 0;
    }
}
