/*
 * Stands in for the streaming speech engine behind the stream synthesizers. There is no voice
 * engine here: it "synthesizes" silence, one piece of 24 kHz 16-bit PCM per character, on the
 * synthesis worker, hands each piece to the synthesizer and then reports the finish.
 */
package tts;

import android.content.Context;

import com.didi.speechsynthesizer.config.SynthesizerConfig;

import app.tts.Synthesizer;
import app.tts.SynthesizerListener;
import jx.TaskRunner;

/**
 * Each run starts a worker loop that checks a generation number before every piece, so stop or a
 * newer run silently ends the older loop.
 */
public class SynthEngine {

    /** 0.1 s of 24 kHz 16-bit mono PCM. */
    public static final int BYTES_PER_CHAR = 4800;

    public interface OnFinishListener {
        void onFinish();
    }

    protected final Synthesizer target;
    protected SynthesizerListener listener;
    private OnFinishListener onFinishListener;
    /**
     * Counts runs and stops; a worker keeps delivering only while this still equals the value it
     * took when it started.
     */
    private volatile int generation;
    private volatile int synthesized;
    private volatile boolean destroyed;
    private volatile boolean running;

    public SynthEngine(Context context, SynthesizerConfig config, Synthesizer target) {
        this.target = target;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.onFinishListener = listener;
    }

    public void setListener(SynthesizerListener listener) {
        this.listener = listener;
    }

    public void synthesize(String text, String speaker) {
        run(text, -1);
    }

    /** Delivers the text's audio tagged with index (or with its piece number when index < 0). */
    protected void run(final String text, final int index) {
        // A destroyed engine or a null text delivers nothing, and no finish is reported.
        if (destroyed || text == null) {
            return;
        }
        // The new number makes any older loop see a mismatch at its next piece and return.
        final int mine = ++generation;
        synthesized = 0;
        running = true;
        TaskRunner.executor.execute(() -> {
            for (int i = 0; i < text.length(); i++) {
                // A stopped or superseded loop returns here without clearing running and without
                // calling the finish listener.
                if (mine != generation) {
                    return;
                }
                // With a negative index, the pieces are tagged 1, 2, 3 for the text "abc";
                // otherwise every piece carries the index it was given.
                target.onAudioData(new byte[BYTES_PER_CHAR], index < 0 ? i + 1 : index);
                synthesized++;
            }
            running = false;
            OnFinishListener finish = onFinishListener;
            // The finish is reported only if no stop or newer run came after this loop's start. An
            // empty text reports a finish at once.
            if (mine == generation && finish != null) {
                finish.onFinish();
            }
        });
    }

    public void stop() {
        // The bump takes effect at the worker's next check, so a piece already being delivered
        // still completes.
        generation++;
        running = false;
    }

    public void destroy() {
        stop();
        destroyed = true;
    }

    /**
     * The argument is ignored, and the count restarts at 0 on each run.
     */
    public int getCurrentIndex(boolean synthesized) {
        return this.synthesized;
    }

    /** 1 while a text is being delivered, 0 otherwise. */
    public int queryStatus(String sequence) {
        return running ? 1 : 0;
    }
}
