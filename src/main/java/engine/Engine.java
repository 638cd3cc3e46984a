/*
 * Stands in for the speech engine behind BufferedSynthesizer. There is no voice engine here: it
 * "synthesizes" silence, one chunk of 16 kHz 16-bit PCM per character, on the synthesis worker,
 * numbering chunks from 1 and giving the last one a negative index.
 */
package engine;

import android.content.Context;

import com.didi.speechsynthesizer.config.SynthesizerConfig;

import app.tts.AudioChunk;
import app.tts.BufferedSynthesizer;
import app.tts.SynthesizerListener;
import jx.TaskRunner;

public class Engine {

    /** 0.1 s of 16 kHz 16-bit mono PCM. */
    public static final int BYTES_PER_CHAR = 3200;

    private final BufferedSynthesizer synthesizer;
    private final SynthesizerListener listener;
    /**
     * Volatile because cancel sets it on the caller's thread while the loop reads it on the worker
     * thread.
     */
    private volatile boolean canceled;
    private String text;

    public Engine(Context context, SynthesizerConfig config, BufferedSynthesizer synthesizer, SynthesizerListener listener) {
        this.synthesizer = synthesizer;
        this.listener = listener;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void start() {
        // The text is copied before the task is queued, so a setText or reset after start does not
        // change the running task.
        final String current = text;
        // Because the flag is cleared here, a cancel made before start has no effect on the new
        // run.
        canceled = false;
        TaskRunner.executor.execute(() -> {
            if (current == null || current.isEmpty()) {
                if (listener != null) {
                    listener.onError(synthesizer, 2001, "empty text");
                }
                return;
            }
            int count = current.length();
            for (int i = 1; i <= count && !canceled; i++) {
                AudioChunk chunk = new AudioChunk();
                chunk.audioData = new byte[BYTES_PER_CHAR];
                // For example, "abc" gives chunks 1, 2 and -3, with progress 33, 66 and 100 by
                // integer division. A cancel mid-text stops the loop before the next chunk, so no
                // negative index is sent for that run.
                chunk.index = i == count ? -i : i;
                chunk.progress = i * 100 / count;
                synthesizer.onAudioChunk(chunk);
            }
        });
    }

    public void cancel() {
        canceled = true;
    }

    public void reset() {
        canceled = false;
        text = null;
    }
}
