/*
 * Going online fetches the splash config and then downloads its pictures, and loadSplash later
 * returns the picture whose time segment covers now. The server queue holds a config with two
 * entities: one whose segment spans seconds 1 to 2, long past, and one from a minute ago to ten
 * minutes ahead. Two PNG bodies follow. Going offline and online again at the end must not add a
 * request.
 */
package com.peltelin.driver.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.peltelin.driver.splash.SplashManager;
import com.peltelin.driver.splash.api.SplashRequest;
import com.peltelin.driver.splash.model.SplashResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** Splash pictures: fetched when the driver goes online (at most each 3 h), shown at start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashTest {

    /**
     * One slot the anonymous callback can write to; it stays null until either callback runs.
     */
    private final Object[] result = new Object[1];

    @After
    public void tearDown() {
        OnlineStateBusinessService.getInstance().startOff(false, null);
    }

    @Test
    public void goingOnlineFetchesPicturesThenStartShowsTheOneCoveringNow() throws Exception {
        // A real 8×8 PNG is encoded, which the native graphics mode makes possible.
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        MockWebServer server = new MockWebServer();
        server.start();
        // Seconds since the epoch, the same unit as the segment bounds.
        long now = System.currentTimeMillis() / 1000;
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"entities\":["
                + "{\"image_url\":\"" + server.url("/old.png") + "\",\"time_segments\":[{\"start\":1,\"end\":2}]},"
                + "{\"image_url\":\"" + server.url("/now.png") + "\",\"time_segments\":[{\"start\":"
                + (now - 60) + ",\"end\":" + (now + 600) + "}]}]}"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        RuntimeEnvironment.getApplication().getSharedPreferences("host_config", Context.MODE_PRIVATE).edit()
                .putString("biz_api_host", server.url("/").toString().replaceAll("/$", "")).commit();

        OnlineStateBusinessService.getInstance().startOff(true, null);
        // The first request must be the config request.
        assertEquals(SplashRequest.API_NAME, server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // Waits up to about five seconds, idling the main looper, until both pictures have been
        // downloaded. The extra pause then lets work after the last download finish before
        // loading.
        for (int i = 0; i < 250 && server.getRequestCount() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Thread.sleep(300);

        SplashManager.getInstance().loadSplash(new SplashManager.SplashCallback() {
            @Override
            public void onSplashImageReady(@NonNull SplashResponse.Entity entity, @NonNull Bitmap bitmap) {
                result[0] = entity.imageUrl;
            }

            @Override
            public void onSplashShow() {
                result[0] = "none";
            }
        });
        for (int i = 0; i < 250 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // now.png must be chosen over old.png, whose segment ended long ago.
        assertEquals(server.url("/now.png").toString(), result[0]);

        // Going offline and online again right away must not fetch again, so the count stays 3.
        OnlineStateBusinessService.getInstance().startOff(false, null);
        OnlineStateBusinessService.getInstance().startOff(true, null);
        Thread.sleep(200);
        assertEquals(3, server.getRequestCount());
        server.shutdown();
    }
}
