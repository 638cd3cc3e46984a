/*
 * The single thread is created when the class loads and is shared by every caller of getExecutor,
 * so one slow task delays every task queued after it.
 */
package common;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The tracker store's one worker, so its writes and reads keep their order. */
public final class ExecutorProvider {

    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private ExecutorProvider() {
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
