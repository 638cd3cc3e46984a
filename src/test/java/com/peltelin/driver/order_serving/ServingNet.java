/*
 * Helpers for network tests. useHost writes a MockWebServer's root URL into the host_config
 * preferences under base_host. await spins the calling thread while draining the main looper, so
 * callbacks posted there can arrive.
 */
package com.peltelin.driver.order_serving;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;


import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockWebServer;

/** Points the app's hosts at a local server and waits for an answer on the main looper. */
public final class ServingNet {

    private ServingNet() {
    }

    public static void useHost(MockWebServer server) {
        HttpUrl url = server.url("/");
        // commit writes synchronously, so the host is stored before the caller sends a request.
        RuntimeEnvironment.getApplication().getSharedPreferences("host_config", Context.MODE_PRIVATE).edit()
                .putString("base_host", url.toString()).commit();
    }

    /** Idles the main looper until the reference is set (10 s at most). */
    public static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        // 10,000,000,000 ns is 10 s; nanoTime is used because it does not jump with the wall
        // clock.
        long end = System.nanoTime() + 10_000_000_000L;
        while (ref.get() == null && System.nanoTime() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", ref.get() != null);
        return ref.get();
    }
}
