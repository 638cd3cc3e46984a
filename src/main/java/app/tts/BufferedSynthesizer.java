/*
 * Drives an Engine that synthesizes text, buffers the audio chunks it delivers, and hands them out
 * in index order. speak resets state, creates or resets the engine and starts it. The engine calls
 * onAudioChunk, which reports progress and audio to the listener, tracks the highest index and
 * stores the chunk. Readers pull chunks with nextChunk, which advances currentIndex. Message 1
 * goes to the handler when more data is missing before the end, so the listener and handler must
 * be set before chunks arrive or are read. A negative chunk index marks the final chunk.
 */
package app.tts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.didi.speechsynthesizer.config.SynthesizerConfig;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import engine.Engine;

import java.io.FileOutputStream;
import java.util.Set;
import java.util.TreeSet;

public class BufferedSynthesizer extends AbstractSynthesizer {
    public String utteranceId;
    public Handler handler;
    public Engine engine;
    public int maxIndex;
    public static FileOutputStream outputStream;

    public BufferedSynthesizer(Context context, SynthesizerConfig config) {
        super(context, config);
    }

    public void speak(String text) {
        reset();
        initEngine();
        engine.setText(text);
        engine.start();
    }

    @Override
    public void cancel() {
        if (engine != null) {
            engine.cancel();
        }
    }

    @Override
    public void reset() {
        // Clears the subclass counter before the base class clears the buffer and read position.
        maxIndex = 0;
        super.reset();
    }

    @Override
    public void speak(String text, boolean isSSML, String type) {
    }


    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void synthesize(String text, String owner) {
        speak(text);
    }

    @Override
    public void onProgressChanged(int progress) {
    }

    @SuppressLint("NewApi")
    public void onAudioChunk(AudioChunk audioChunk) {
        SpeechLogger.logI("get audio data length: " + audioChunk.audioData.length);
        int progress = audioChunk.progress;
        SpeechLogger.logV("new_progress_callback: " + progress);
        // The listener is called without a null check, so it must be set before audio arrives.
        listener.onProgress(this, progress);
        updateMaxIndex(audioChunk);
        enqueueChunk(audioChunk);
    }


    public final void updateMaxIndex(AudioChunk audioChunk) {
        // A negative index marks the last chunk.
        if (audioChunk.index < 0) {
            // A final chunk with index -5 sets maxIndex to 5 and marks the end.
            maxIndex = -audioChunk.index;
            endReceived = true;
            // Reports the end to the listener through onError, with code 0 and an empty message.
            listener.onError(this, 0, "");
        } else if (audioChunk.index > maxIndex) {
            maxIndex = audioChunk.index;
        }
    }

    private void enqueueChunk(AudioChunk audioChunk) {
        // isLastData is true only for a negative index, and timeCost is always 0 here.
        listener.onAudio(this, audioChunk.audioData, audioChunk.index < 0, 0);

        synchronized (chunks) {
            // Math.abs files the final chunk under its positive key. When autoPlay is off, a null
            // sits under that key instead: it still counts for nextAvailableIndex, but not for
            // hasNextChunk.
            chunks.put(Math.abs(audioChunk.index), autoPlay ? audioChunk : null);
        }
        // Posts message 1 to the handler while not auto-playing and before the end has arrived.
        if (!autoPlay && !endReceived) {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Creates the engine once, passing this synthesizer and the current listener; later calls only
     * reset the existing engine.
     */
    public final void initEngine() {
        if (engine == null) {
            engine = new Engine(context, config, this, this.listener);
        } else {
            engine.reset();
        }
    }

    // Returns the first index, counting from 1, missing from both the given and the buffered indexes.
    public int nextAvailableIndex(Set<Integer> skippedIndexes) {

        // The TreeSet sorts and removes duplicates, so one ascending scan finds the first gap. For
        // skipped {1} and buffered keys {2, 4}, the scan sees 1, 2, 4 and returns 3. With nothing
        // in either set, it returns 1.
        TreeSet<Integer> treeSet = new TreeSet<>();

        if (skippedIndexes != null) {
            treeSet.addAll(skippedIndexes);
        }

        synchronized (chunks) {
            for (int i = 0; i < chunks.size(); i++) {
                treeSet.add(chunks.keyAt(i));
            }
        }
        int nextAvailableIndex = 1;

        for (int index : treeSet) {
            if (nextAvailableIndex != index) {
                break;
            }
            nextAvailableIndex++;
        }
        return nextAvailableIndex;
    }

    @Override
    public int getBufferSize() {
        return 0;
    }

    public String getUtteranceId() {
        return utteranceId;
    }

    public void setUtteranceId(String utteranceId) {
        this.utteranceId = utteranceId;
    }

    @Override
    public boolean isEnd() {
        // With the end received and keys 1 to 4 buffered, nextAvailableIndex returns 5, so the
        // session ends once currentIndex reaches 4. With keys 1, 2 and 4, it ends at 2.
        if (endReceived && currentIndex == nextAvailableIndex(null) -1 ) {
            return true;
        }
        return false;
    }

    @Override
    public AudioChunk nextChunk() {
        // hasNextChunk takes the same lock again; Java monitors are reentrant, and holding the
        // lock keeps the check, read and advance together.
        synchronized (chunks){
            if (hasNextChunk()){
                AudioChunk audioChunk = chunks.get(currentIndex + 1);
                currentIndex++;
                // After advancing, if the following key is not yet buffered and the end has not
                // arrived, posts message 1 to the handler.
                if (!hasNextChunk() && !endReceived){
                    handler.sendEmptyMessage(1);
                }
                return audioChunk;
            }
        }
        // Returns null when the next key is missing or holds null.
        return null;
    }
}
