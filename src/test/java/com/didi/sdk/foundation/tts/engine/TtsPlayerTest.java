/*
 * Tests TTS playback in two layers. TtsPlayer.speak must end each task with a finish callback
 * delivered on the main looper. TtsPlaybackCoordinator decides whether a stream may start. While a
 * normal task is running, startStream refuses with −2 and never calls the stream listener's
 * onStart. Only completing the most recently started normal task frees the channel.
 */
package com.didi.sdk.foundation.tts.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import tts.TtsListener;

@RunWith(RobolectricTestRunner.class)
public class TtsPlayerTest {

    /**
     * Records callbacks in order; they run when the test idles the main looper.
     */
    private final List<String> events = new ArrayList<>();

    private final TtsPlayer.TtsPlayerListener playerListener = new TtsPlayer.TtsPlayerListener() {
        @Override
        public void onError(int id) {
            events.add("error " + id);
        }

        @Override
        public void onFinish(int id) {
            events.add("finish " + id);
        }

        @Override
        public void onStart(int id) {
            events.add("start " + id);
        }
    };

    @Test
    public void speakFinishesAndACanceledTaskAlsoReportsFinish() {
        TtsPlayer.INSTANCE.init(RuntimeEnvironment.getApplication());

        // The first speak must be accepted; the second is issued straight after, while task 7 has
        // had no chance to run.
        assertTrue(TtsPlayer.INSTANCE.speak("t", 7, playerListener));
        TtsPlayer.INSTANCE.speak("u", 8, playerListener);
        // Callbacks are posted to the main looper and run only when it is idled.
        shadowOf(Looper.getMainLooper()).idle();

        // Each task reports exactly one finish, 7 then 8, with no start or error events.
        assertEquals(List.of("finish 7", "finish 8"), events);
    }

    @Test
    public void streamIsBlockedWhileANormalTaskRuns() {
        TtsListener streamListener = new TtsListener() {
            @Override
            public void onStart(int taskId) {
                events.add("stream start " + taskId);
            }

            @Override
            public void onFinish(int taskId) {
            }

            @Override
            public void onCancel(int taskId) {
            }
        };
        TtsPlaybackCoordinator.onNormalTaskStart(1);
        // −2 is the refusal value; no stream start event is recorded.
        assertEquals(-2, TtsPlaybackCoordinator.INSTANCE.startStream("a", false, null, null, streamListener));

        TtsPlaybackCoordinator.onNormalTaskComplete(1);
        int id = TtsPlaybackCoordinator.INSTANCE.startStream("a", false, null, null, streamListener);

        assertTrue(id > 0);
        // The stream listener saw onStart once, with the id startStream returned.
        assertEquals(List.of("stream start " + id), events);
    }

    @Test
    public void onlyTheNewestNormalTaskFreesTheChannel() {
        TtsListener ignore = new TtsListener() {
            @Override
            public void onStart(int taskId) {
            }

            @Override
            public void onFinish(int taskId) {
            }

            @Override
            public void onCancel(int taskId) {
            }
        };
        // Worked order: tasks 1 and 2 start, then 1 completes, but 2 is still the newest, so the
        // stream is still refused.
        TtsPlaybackCoordinator.onNormalTaskStart(1);
        TtsPlaybackCoordinator.onNormalTaskStart(2);
        TtsPlaybackCoordinator.onNormalTaskComplete(1);
        assertEquals(-2, TtsPlaybackCoordinator.INSTANCE.startStream("a", false, null, null, ignore));

        // Completing task 2, the newest, frees the channel, and startStream returns a positive id.
        TtsPlaybackCoordinator.onNormalTaskComplete(2);
        assertTrue(TtsPlaybackCoordinator.INSTANCE.startStream("a", false, null, null, ignore) > 0);
    }
}
