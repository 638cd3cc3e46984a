/*
 * Wraps a single-thread scheduled executor: init creates it, startUpload schedules the tick at a
 * fixed rate, and stopUpload cancels the tick and shuts the executor down.
 */
package app.upload;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Runs the upload tick at once and then every 5 s on its own timer thread, until stopped. */
public class UploadService {
    public static final long INTERVAL_MS = 5000L;

    private final Runnable tick;
    private ScheduledExecutorService timer;
    private ScheduledFuture<?> running;

    public UploadService(Runnable tick) {
        this.tick = tick;
    }

    /**
     * Builds a new executor after a shutdown, so the service can start again after stopUpload.
     */
    public synchronized void init() {
        if (timer == null || timer.isShutdown()) {
            timer = Executors.newSingleThreadScheduledExecutor(r -> new Thread(r, "UploadService"));
        }
    }

    /**
     * Call init first; while a tick is scheduled, a second call is ignored.
     */
    public synchronized void startUpload() {
        if (running == null) {
            running = timer.scheduleAtFixedRate(tick, 0L, INTERVAL_MS, TimeUnit.MILLISECONDS);
        }
    }

    public synchronized void stopUpload() {
        if (running != null) {
            // Passing false lets a tick that is already running finish instead of interrupting it.
            running.cancel(false);
            running = null;
        }
        timer.shutdown();
    }
}
