package com.didi.sdk.tools.utils;

import android.os.Looper;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Where work runs: the main thread ({@link UiThreadHandler}), a background pool, and a timer for
 * repeated work. {@link #cancel} takes a runnable off both the main thread and the timer.
 */
public final class Schedulers {

    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor();
    private static final Map<Runnable, ScheduledFuture<?>> SCHEDULED = new WeakHashMap<>();

    private Schedulers() {
    }

    /** On the main thread. */
    public static void post(Runnable runnable) {
        UiThreadHandler.post(runnable);
    }

    /** On the main thread after {@code delayMillis}. */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        UiThreadHandler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        UiThreadHandler.removeCallbacks(runnable);
    }

    /** On the background pool. */
    public static void execute(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    public static void runOnBackground(Runnable runnable) {
        execute(runnable);
    }

    public static void runOnWorker(Runnable runnable) {
        execute(runnable);
    }

    public static void runAsync(Runnable runnable) {
        execute(runnable);
    }

    /** Now if on the main thread, else posted to it. */
    public static void vistor(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    /** On the background pool. */
    public static void body(Runnable runnable) {
        execute(runnable);
    }

    /** Runs after {@code initialDelayMillis}, then every {@code periodMillis}, until cancelled. */
    public static void scheduleAtFixedRate(Runnable runnable, long initialDelayMillis, long periodMillis) {
        ScheduledFuture<?> future = TIMER.scheduleAtFixedRate(runnable, initialDelayMillis, periodMillis,
                TimeUnit.MILLISECONDS);
        synchronized (SCHEDULED) {
            SCHEDULED.put(runnable, future);
        }
    }

    public static void cancel(Runnable runnable) {
        UiThreadHandler.removeCallbacks(runnable);
        ScheduledFuture<?> future;
        synchronized (SCHEDULED) {
            future = SCHEDULED.remove(runnable);
        }
        if (future != null) {
            future.cancel(false);
        }
    }
}
