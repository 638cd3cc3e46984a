/*
 * Runs submitted synthesis tasks one at a time, in submission order, on a single daemon thread
 * that is created lazily by the executor.
 */
package jx;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one worker thread that local synthesis runs on.
 */
public final class TaskRunner {

    public static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "tts-synthesize");
        thread.setDaemon(true);
        return thread;
    });

    private TaskRunner() {
    }
}
