/*
 * Holds one process-wide scheduled executor with a single thread. cancel only empties the work
 * queue, so a scan that is already running is not interrupted.
 */
package k1;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/** The network location model's scan timer; cancel drops every scan still waiting. */
public final class Scheduler {
    private static final Scheduler INSTANCE = new Scheduler();

    private final ScheduledThreadPoolExecutor executor =
            (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(1);

    private Scheduler() {
    }

    public static Scheduler getInstance() {
        return INSTANCE;
    }

    public void cancel() {
        executor.getQueue().clear();
    }
}
