/*
 * Drives VoicePlayer against a mock server. A first play of a message id fetches the URL and
 * reports it as received. A second play of the same id is answered from cache with no new request.
 * An HTTP 500 is reported as an error and is not cached, so the next play fetches again.
 * Separately, SpiDepsApi.playVoice must hand back a positive task id and later report finish with
 * that same id.
 */
package com.didi.sdk.foundation.msg_audio_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.TtsVoice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class VoicePlayerTest {

    /**
     * Copy-on-write list because callbacks may be added from threads other than the one reading it
     * in assertions.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    /**
     * Waits until at least count events exist, polling at most 300 times with 10 ms sleeps (about
     * 3 seconds). It drains the main looper each round so posted callbacks run. On timeout it
     * returns quietly and lets the assertion fail.
     */
    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 300 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            TimeUnit.MILLISECONDS.sleep(10);
        }
    }

    @Test
    public void fetchedOnceThenServedFromCache() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("pcm"));
        server.start();
        String url = server.url("/voice/1").toString();
        VoicePlayer player = new VoicePlayer(new VoiceListener() {
            @Override
            public void onVoiceCached(String u, String msgId, byte[] data, int priority, String extInfo) {
                events.add("cached " + msgId + " " + new String(data));
            }

            @Override
            public void onVoiceReceived(String u, String msgId, byte[] data, int priority, String extInfo) {
                events.add("received " + msgId + " " + new String(data));
            }
        });

        player.play("m1", url);
        // Lets the first fetch complete before playing again; otherwise nothing would be cached
        // yet.
        await(1);
        player.play("m1", url);

        // A request count of 1 shows the second play was served from cache rather than the server.
        assertEquals(List.of("received m1 pcm", "cached m1 pcm"), events);
        assertEquals(1, server.getRequestCount());
        server.shutdown();
    }

    @Test
    public void failedFetchIsFetchedAgainOnNextPlay() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("pcm"));
        server.start();
        String url = server.url("/voice/2").toString();
        // No VoiceListener; in this test, outcomes arrive only through the PlayVoiceListener set
        // below.
        VoicePlayer player = new VoicePlayer(null);
        player.setPlayVoiceListener(new PlayVoiceListener() {
            @Override
            public boolean onVoiceReady(String u, String msgId, byte[] data, int priority, String extInfo) {
                events.add("ready " + msgId + " " + new String(data));
                return true;
            }

            @Override
            public void onError() {
                events.add("error");
            }
        });

        player.play("m2", url);
        await(1);
        // Same id and URL as before; since the first attempt failed, this must reach the server
        // again.
        player.play("m2", url);
        await(2);

        // Error first for the 500, then the payload from the second response, after two requests
        // in total.
        assertEquals(List.of("error", "ready m2 pcm"), events);
        assertEquals(2, server.getRequestCount());
        server.shutdown();
    }

    @Test
    public void playVoiceReturnsTheTtsServiceTaskId() throws Exception {
        TtsVoice.Listener listener = new TtsVoice.Listener() {
            @Override
            public void onStart(int taskId) {
            }

            @Override
            public void onFinish(int taskId) {
                events.add("finish " + taskId);
            }

            @Override
            public void onCancel(int taskId) {
            }
        };
        // Plays 320 zero bytes; the returned id must match the one later passed to onFinish.
        int id = SpiDepsApi.playVoice(new byte[320], 3, listener, "m", null);
        await(1);

        assertTrue(id > 0);
        assertEquals(List.of("finish " + id), events);
    }
}
