package com.didi.sdk.business.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The sound and voice tasks playing now; {@link #stopAll()} silences them (a call came in).
 */
public final class PlayTaskManager {

    /** A task that plays sound until stopped. */
    public interface PlayTask {
        void stop();
    }

    private static final PlayTaskManager INSTANCE = new PlayTaskManager();

    private final List<PlayTask> playing = new ArrayList<>();

    private PlayTaskManager() {
    }

    public static PlayTaskManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(PlayTask task) {
        playing.add(task);
    }

    public synchronized void remove(PlayTask task) {
        playing.remove(task);
    }

    /** Stops every playing task and forgets them. */
    public void stopAll() {
        List<PlayTask> tasks;
        synchronized (this) {
            tasks = new ArrayList<>(playing);
            playing.clear();
        }
        for (PlayTask task : tasks) {
            task.stop();
        }
    }
}
