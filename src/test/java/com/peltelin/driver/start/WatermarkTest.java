/*
 * Exercises the screenshot watermark end to end. With the Apollo toggle on, WatermarkSdk.init
 * followed by start posts an image request to the watermark host stored in preferences.
 * ScreenShotObserver then reports screenshots as Omega events. The host and toggle are set before
 * start so that the request goes to the mock server. Reports are counted by event id after
 * clearing recent events.
 */
package com.peltelin.driver.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.omega.sdk.Omega;
import com.didiglobal.watermark.lifecycle.ScreenShotObserver;
import com.didiglobal.watermark.utils.DensityUtilsKt;
import com.didiglobal.watermark.view.WatermarkViewManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.watermark.WatermarkSdk;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The screenshot watermark: its image request and the screenshot report. */
@RunWith(RobolectricTestRunner.class)
public class WatermarkTest {

    @After
    public void tearDown() {
        Apollo.clear();
    }

    @Test
    public void startWithToggleOnPostsToSettingsHostThenReportsScreenshotsOnce() throws Exception {
        MockWebServer server = new MockWebServer();
        // A reply with errno 0 and a short code is queued for the single request start makes.
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"short_code\":\"K7\"}}"));
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("host_config", Context.MODE_PRIVATE).edit()
                .putString("watermark_host", server.url("/").toString().replaceAll("/$", "")).commit();
        Apollo.setToggle(WatermarkSdk.APOLLO_KEY, true, null);

        WatermarkSdk.init(app);
        WatermarkSdk.start();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals(WatermarkSdk.API_PATH, request.getPath());
        // The request body is JSON and carries platform_type 2.
        assertTrue(request.getBody().readUtf8().contains("\"platform_type\":2"));
        server.shutdown();

        Omega.clearRecentEvents();
        ScreenShotObserver observer = new ScreenShotObserver();
        Uri shot = Uri.parse("content://media/external/images/media/11");
        // The same URI delivered twice produces one report, so repeated change notifications for
        // one image are counted once.
        observer.onChange(false, shot);
        observer.onChange(false, shot);
        assertEquals(1, Omega.recentEvents().stream()
                .filter(e -> e.getEventId().equals("tech_watermark_takescreen_en")).count());
    }

    @Test
    public void screenshotIsReportedWhenTheToggleTurnsOffAfterStart() {
        WatermarkSdk.init(RuntimeEnvironment.getApplication());
        // This sets the enabled state without making a request, so the later toggle change is the
        // only difference from the first test.
        WatermarkViewManager.setEnabled(true); // as start() left it with the toggle on
        Apollo.setToggle(WatermarkSdk.APOLLO_KEY, false, null);

        Omega.clearRecentEvents();
        // With the toggle now off, the screenshot is still reported once; the enabled state set
        // above decides.
        new ScreenShotObserver().onChange(false, Uri.parse("content://media/external/images/media/12"));
        assertEquals(1, Omega.recentEvents().stream()
                .filter(e -> e.getEventId().equals("tech_watermark_takescreen_en")).count());
    }

    @Test
    public void aTinyNonZeroDpIsOnePixel() {
        // At this density 0.2 dp is a fraction of a pixel, yet the helper returns 1 rather than
        // rounding down to zero.
        assertEquals(1, DensityUtilsKt.dpToPx(0.2f, RuntimeEnvironment.getApplication()));
    }
}
