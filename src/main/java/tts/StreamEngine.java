/*
 * Stands in for the server-side stream speech engine: the plain engine of SynthEngine, with its
 * audio tagged by task id.
 */
package tts;

import android.content.Context;

import com.didi.speechsynthesizer.config.SynthesizerConfig;

import app.tts.Synthesizer;

/**
 * Adds task ids to SynthEngine: a text can be kept with prepareTask, and only the task started
 * last can be cancelled.
 */
public class StreamEngine extends SynthEngine {

    private volatile int currentTaskId;
    private String preparedText;
    private int preparedTaskId;

    public StreamEngine(Context context, SynthesizerConfig config, Synthesizer target) {
        super(context, config, target);
    }

    /** Keeps a text to start later for the task; startTask with a null text plays it. */
    public void prepareTask(String text, int taskId) {
        preparedText = text;
        preparedTaskId = taskId;
    }

    public void startTask(String text, int taskId, String sessionId, String uid) {
        // A null text falls back to the kept text only when the ids match; otherwise run receives
        // null and does nothing.
        if (text == null && preparedTaskId == taskId) {
            text = preparedText;
        }
        // The id is recorded before run starts the worker, so cancelTask can match it while audio
        // is still being delivered.
        currentTaskId = taskId;
        run(text, taskId);
    }

    public void cancelTask(int taskId) {
        // An id other than the current one is ignored, so a late cancel for an older task cannot
        // stop a newer one.
        if (taskId == currentTaskId) {
            stop();
        }
    }
}
