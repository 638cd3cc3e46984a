/*
 * Stand-in for the outside map engine's helper library (com.didi.hawaii): the few helpers the app
 * calls, doing their plain work (logging to android.util.Log, HTTP over okhttp3, files).
 */
package com.didi.hawaii.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A background task: doInBackground runs on a worker thread. */
public abstract class MapTask<Params, Progress, Result> {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public abstract Result doInBackground(Params... params);

    @SafeVarargs
    public final MapTask<Params, Progress, Result> execute(final Params... params) {
        EXECUTOR.execute(() -> doInBackground(params));
        return this;
    }
}
