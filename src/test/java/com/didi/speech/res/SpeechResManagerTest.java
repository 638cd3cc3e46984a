/*
 * Points the speech resource host at a mock server through the host_config preferences, then asks
 * for resource "x". It checks that the download request uses /speech/res/x, waits until the file
 * at the returned path exists, and checks that asking again does not contact the server.
 */
package com.didi.speech.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class SpeechResManagerTest {

    @Test
    public void loadTtsResDownloadsAMissingFileOnce() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("voice"));
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("host_config", Context.MODE_PRIVATE).edit()
                .putString("speech_res_host", server.url("/").toString()).commit();
        SpeechResManager manager = SpeechResManager.Companion.getInstance();
        manager.init(context);

        // The path is returned at once; the download may finish later, so it is polled below.
        String path = manager.loadTtsRes("x", true).getPath();
        assertEquals("/speech/res/x", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // Polls at most 300 times with 10 ms sleeps (about 3 seconds), draining the main looper
        // each round.
        for (int i = 0; i < 300 && !new File(path).exists(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            TimeUnit.MILLISECONDS.sleep(10);
        }
        assertTrue(new File(path).exists());

        manager.loadTtsRes("x", true);
        // Still one request: the file already on disk is reused.
        assertEquals(1, server.getRequestCount());
        server.shutdown();
    }
}
