/*
 * Tests the HttpClient that a map view exposes, against a local MockWebServer. The blocking get
 * returns the status code and raw body bytes. The callback get reports either onSuccess with code
 * and bytes or onFailure with an exception. Each callback test waits on a latch, so the assertion
 * sees whatever the client delivered from its own thread. After the server shuts down, the
 * blocking form returns null instead of throwing.
 */
package com.didi.hawaii.mapsdkv2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.hawaii.mapsdkv2.core.HttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The map view's HTTP access reaches a local server, in both blocking and callback forms. */
@RunWith(RobolectricTestRunner.class)
public class HWMapViewTest {

    /**
     * JUnit builds a fresh test instance per method, so each test gets a client from its own new
     * map view.
     */
    private final HttpClient client = new HWMapView(RuntimeEnvironment.getApplication()).getHttpClient();

    @Test
    public void getReturnsBodyWithOk() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("tile"));
            HttpClient.HttpResponse response = client.get(server.url("/tile").toString());
            assertEquals(200, response.code);
            assertEquals("tile", new String(response.data, "UTF-8"));
        }
    }

    @Test
    public void asyncGetCallsBackSuccessThenFailureWhenRefused() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("abc"));
        server.start();
        String url = server.url("/a").toString();
        // One reference holds either the success string or the exception, so a failure shows up as
        // an exception object where 200:abc is expected.
        AtomicReference<Object> result = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        HttpClient.HttpCallback callback = new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(int code, byte[] data) {
                result.set(code + ":" + new String(data));
                done.countDown();
            }

            @Override
            public void onFailure(int code, Exception exception) {
                result.set(exception);
                done.countDown();
            }
        };
        client.get(url, callback);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("200:abc", result.get());

        // After shutdown, the same URL refuses connections. Both callbacks count down so the wait
        // ends either way, and only the failure reference being set proves onFailure ran.
        server.shutdown();
        CountDownLatch refused = new CountDownLatch(1);
        AtomicReference<Exception> failure = new AtomicReference<>();
        client.get(url, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(int code, byte[] data) {
                refused.countDown();
            }

            @Override
            public void onFailure(int code, Exception exception) {
                failure.set(exception);
                refused.countDown();
            }
        });
        assertTrue(refused.await(10, TimeUnit.SECONDS));
        assertNotNull(failure.get());
        // The blocking form gives null on the same refused connection.
        assertNull(client.get(url));
    }
}
