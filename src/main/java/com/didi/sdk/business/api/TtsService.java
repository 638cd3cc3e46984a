package com.didi.sdk.business.api;

import android.media.AudioManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.audio.AudioTrackPlayer;

/**
 * Plays voice clips (16 kHz 16-bit mono PCM) one at a time, highest priority first; each play
 * gets a task id that can cancel it while it waits.
 */
public final class TtsService {

    private static final TtsService INSTANCE = new TtsService();

    private final AtomicInteger ids = new AtomicInteger();
    private final Set<Integer> canceled = Collections.synchronizedSet(new HashSet<>());
    private final ThreadPoolExecutor worker = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
            new PriorityBlockingQueue<>(), r -> {
                Thread thread = new Thread(r, "tts-voice");
                thread.setDaemon(true);
                return thread;
            });
    private AudioTrackPlayer player;

    private TtsService() {
    }

    public static TtsService getInstance() {
        return INSTANCE;
    }

    public int play(byte[] voiceData, @TtsVoice.Priority int priority, TtsVoice.Listener listener,
                    String msgId, String extInfo) {
        int taskId = ids.incrementAndGet();
        worker.execute(new Task(taskId, priority, voiceData, listener));
        return taskId;
    }

    public void cancel(int taskId) {
        canceled.add(taskId);
    }

    private final class Task implements Runnable, Comparable<Task> {
        final int taskId;
        final int priority;
        final byte[] data;
        final TtsVoice.Listener listener;

        Task(int taskId, int priority, byte[] data, TtsVoice.Listener listener) {
            this.taskId = taskId;
            this.priority = priority;
            this.data = data;
            this.listener = listener;
        }

        @Override
        public void run() {
            if (canceled.remove(taskId)) {
                if (listener != null) {
                    listener.onCancel(taskId);
                }
                return;
            }
            if (listener != null) {
                listener.onStart(taskId);
            }
            if (player == null) {
                player = new AudioTrackPlayer(AudioManager.STREAM_MUSIC);
            }
            player.play();
            if (data != null) {
                player.write(data);
            }
            player.stop();
            if (listener != null) {
                listener.onFinish(taskId);
            }
        }

        @Override
        public int compareTo(Task other) {
            return priority != other.priority ? Integer.compare(other.priority, priority)
                    : Integer.compare(taskId, other.taskId);
        }
    }
}
