/*
 * Checks three trip requests against a MockWebServer that ServingNet.useHost sets as the base
 * host: the scene card, the drunk-report info, and the drunk report itself. Each test queues
 * canned JSON answers in the order its requests go out. It captures the callback outcome in an
 * AtomicReference and uses ServingNet.await to run the main looper until that reference is set.
 * Try-with-resources shuts the server down at the end of each test.
 */
package com.peltelin.driver.order_serving.serving.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;

import com.peltelin.driver.order_serving.ServingNet;
import com.peltelin.driver.order_serving.serving.component.drunkreport.DrunkReportHelper;
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo;
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse;
import com.peltelin.driver.order_serving.serving.component.scenecard.net.SceneCardRequest;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class TripComponentRequestsTest {

    @Test
    public void sceneCardPostsTokenOrderAndCity() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
            ServingNet.useHost(server);
            // Success and error both store into this reference, so the instanceof check below
            // tells which callback ran.
            AtomicReference<Object> result = new AtomicReference<>();
            new SceneCardRequest().request("o1", new NetRequestCallback<SceneCardResponse>() {
                @Override
                public void onReceiveResponse(String url, SceneCardResponse response) {
                    result.set(response);
                }

                @Override
                public void onReceiveError(String url, BaseNetResponse response) {
                    result.set(response);
                }
            });

            assertTrue(ServingNet.await(result) instanceof SceneCardResponse);
            // With a timeout, takeRequest returns null rather than blocking forever if no request
            // arrived.
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("POST", request.getMethod());
            assertEquals("/dGetSceneCard", request.getPath());
            // The form-encoded body is placed after a dummy URL's question mark so that HttpUrl
            // decodes the parameters; for example, the body oid=o1&token=t gives "o1" for oid.
            HttpUrl form = HttpUrl.get("http://x/?" + request.getBody().readUtf8());
            assertEquals("o1", form.queryParameter("oid"));
            // Only the presence of token and city_id is checked, not their values.
            assertTrue(form.queryParameterNames().containsAll(List.of("token", "city_id")));
        }
    }

    /**
     * Records which callback fired, as received or failed, for await to pick up.
     */
    private static class InfoCallback implements DrunkReportHelper.RequestReportInfoCallback {
        final AtomicReference<String> result = new AtomicReference<>();

        @Override
        public void onInfoReceived(@NotNull DrunkReportInfo.Data info) {
            result.set("received");
        }

        @Override
        public void onInfoFailed() {
            result.set("failed");
        }
    }

    @Test
    public void drunkInfoNeedsErrnoZeroAndData() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // Answers are served in order: the first call gets errno 0 with a data object, and the
            // second gets errno 0 without data.
            server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{}}"));
            server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
            ServingNet.useHost(server);

            InfoCallback ok = new InfoCallback();
            DrunkReportHelper.Companion.requestWhenWaitPassenger("o1", ok);
            assertEquals("received", ServingNet.await(ok.result));
            InfoCallback noData = new InfoCallback();
            DrunkReportHelper.Companion.requestWhenWaitPassenger("o1", noData);
            // errno 0 alone is not enough; without data the helper reports onInfoFailed.
            assertEquals("failed", ServingNet.await(noData.result));
        }
    }

    @Test
    public void drunkReportFailsWithoutIdAndBroadcastsSuccess() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{}}"));
            ServingNet.useHost(server);
            AtomicReference<String> failed = new AtomicReference<>();
            AtomicReference<String> broadcast = new AtomicReference<>();
            Context context = RuntimeEnvironment.getApplication();
            LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    broadcast.set(intent.getAction());
                }
            }, new IntentFilter(DrunkReportHelper.ACTION_TRIP_DRUNK_REPORT_SUCCEED));

            // An empty second argument fails the report before any network call. The callback runs
            // synchronously, so failed is already set and the server has seen no request.
            DrunkReportHelper.reportTripInfoPage("o1", "", "1", new DrunkReportHelper.TripInfoPageReportCallback() {
                @Override
                public void onReportFailed() {
                    failed.set("failed");
                }
            });
            assertEquals("failed", failed.get());
            assertEquals(0, server.getRequestCount());

            // With a non-empty second argument the request goes out, and success is announced as a
            // local broadcast, since this callback has only a failure method.
            DrunkReportHelper.reportTripInfoPage("o1", "q1", "1", new DrunkReportHelper.TripInfoPageReportCallback() {
                @Override
                public void onReportFailed() {
                }
            });
            // LocalBroadcastManager delivers through the main looper, which await keeps running.
            assertEquals(DrunkReportHelper.ACTION_TRIP_DRUNK_REPORT_SUCCEED, ServingNet.await(broadcast));
        }
    }
}
