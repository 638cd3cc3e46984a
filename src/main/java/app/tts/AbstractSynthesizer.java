/*
 * Base synthesizer that holds shared session state: a buffer of audio chunks keyed by index, the
 * index of the last chunk handed out, and an end-of-audio flag. Most interface methods here do
 * nothing or return 0 or null, and subclasses override them. The constructor calls reset before it
 * assigns context and config, so reset must not depend on either. Every access to the buffer in
 * this class happens while holding a lock on it.
 */
package app.tts;

import android.content.Context;
import android.util.SparseArray;

import com.didi.speechsynthesizer.config.SynthesizerConfig;

public abstract class AbstractSynthesizer implements Synthesizer, SynthesizerSession {
    public static boolean verbose = true;
    public SynthesizerConfig config;
    public SynthesizerListener listener;
    public Context context;
    /**
     * Chunks keyed by index; the same object is the lock for all buffer access, so it must be
     * created once and never replaced.
     */
    public SparseArray<AudioChunk> chunks;
    /**
     * Index of the last chunk handed out; the next chunk expected is at key currentIndex + 1.
     */
    public int currentIndex;
    public boolean endReceived;
    public boolean autoPlay = false;

    public AbstractSynthesizer(Context context, SynthesizerConfig config) {
        reset();
        this.context = context;
        this.config = config;
    }

    @Override
    public void reset() {
        currentIndex = 0;
        endReceived = false;
        // The constructor's call to reset runs while chunks is still null; later calls clear the
        // buffer in place so the lock object stays the same.
        if (chunks == null) {
            chunks = new SparseArray<>();
        } else {
            synchronized (chunks) {
                chunks.clear();
            }
        }
    }

    @Override
    public int prepare(boolean isHighQuality) {
        return 0;
    }

    @Override
    public void setListener(SynthesizerListener synthesizerListener) {
        this.listener = synthesizerListener;
    }

    @Override
    public void release() {
    }

    @Override
    public int setResourcePath(String resourceType) {
        return 0;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setEndReceived(boolean endReceived) {
        this.endReceived = endReceived;
    }

    @Override
    public void flush() {

    }

    @Override
    public SynthesizerSession getSession() {
        return null;
    }

    @Override
    public void speak(String utterance, boolean autoPlay, String codec, String audioCodec, String extra) {
        // The audioCodec and extra arguments are dropped before delegating.
        speak(utterance, autoPlay, codec);
    }


    @Override
    public boolean hasNextChunk() {

        synchronized (chunks) {
            // True only when the key after currentIndex holds a non-null value; SparseArray.get
            // returns null both for a missing key and for a stored null. With currentIndex 2, this
            // checks key 3.
            return chunks.get(currentIndex + 1) != null;
        }
    }

    @Override
    public void writeAudio(byte[] data) {

    }
}
