/*
 * Checks how UploadDriverLocManager routes a driver status. With the upload toggles off, start
 * leaves the manager idle. With both toggles on and a connected link, the status goes over the
 * link inside a PersistentConnMsg envelope. Once the link reports disconnected, the same bytes are
 * posted over HTTP to the host stored in host_config. The manager is a singleton, so tearDown
 * stops it and clears the toggles for the next test.
 */
package app.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.didi.map.sdk.proto.driver.DriverStatus;
import com.didi.map.sdk.proto.driver.PersistentConnMsg;
import com.didichuxing.apollo.sdk.Apollo;
import com.squareup.wire.Wire;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class UploadDriverLocManagerTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * The list and the flag are shared between the test thread and the manager's sending side. The
     * concurrent list and volatile field keep appends and changes visible across those threads.
     */
    private final List<ConnMessage> sent = new CopyOnWriteArrayList<>();
    private volatile boolean connected = true;

    @After
    public void tearDown() throws Exception {
        UploadDriverLocManager.getInstance().stop();
        Apollo.clear();
        server.shutdown();
    }

    /**
     * The main looper is idled between 10 ms sleeps, for at most 1000 rounds, which is about 10 s.
     * The final assertion reports a timeout as a failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void statusGoesOverTheLinkWhenUpElseOverHttp() throws Exception {
        DriverStatus status = new DriverStatus.Builder().driver_id("d1").lat(39.9).lng(116.4).status(1).build();
        UploadDriverLocManager manager = UploadDriverLocManager.getInstance();
        manager.setParamGetter(() -> status);
        manager.setConnection(new LongConnection() {
            @Override
            public boolean isConnected() {
                return connected;
            }

            @Override
            public void send(ConnMessage message) {
                sent.add(message);
            }
        });
        manager.start();
        // Without the two toggles, start does not begin uploading.
        assertFalse(manager.isRunning());

        Apollo.setToggle("nav_driver_status_upload", true, null);
        Apollo.setToggle("nav_driver_status_long_connection", true, null);
        manager.start();
        await(() -> !sent.isEmpty());
        // The envelope's msg has to hold exactly the encoded status, with no re-encoding.
        assertEquals(31, sent.get(0).dispatcherNum);
        PersistentConnMsg envelope = new Wire().parseFrom(sent.get(0).data, PersistentConnMsg.class);
        assertEquals(PersistentConnMsg.Type.ReportDrvStatus, envelope.type);
        assertArrayEquals(status.toByteArray(), envelope.msg.toByteArray());

        server.enqueue(new MockResponse());
        server.start();
        // The host is written only after the manager has started, so the HTTP path must read
        // base_host at send time.
        RuntimeEnvironment.getApplication().getSharedPreferences("host_config", Context.MODE_PRIVATE).edit()
                .putString("base_host", server.url("/").toString()).commit();
        // From here on the link reports disconnected, so the next upload has to fall back to HTTP.
        connected = false;
        // A one-element array lets the lambda keep the request it took, so later rounds do not try
        // to take a second one.
        RecordedRequest[] request = new RecordedRequest[1];
        await(() -> {
            try {
                // Each poll waits only 10 ms, so await can keep idling the main looper between
                // attempts. An interrupt counts as not done yet.
                return request[0] != null || (request[0] = server.takeRequest(10, TimeUnit.MILLISECONDS)) != null;
            } catch (InterruptedException e) {
                return false;
            }
        });
        assertEquals("/navi/v1/driver/status", request[0].getPath());
        assertArrayEquals(status.toByteArray(), request[0].getBody().readByteArray());
    }
}
