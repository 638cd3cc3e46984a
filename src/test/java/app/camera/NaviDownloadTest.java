/*
 * Tests for the zip downloader, the raw HTTP client and the FLP switch, all against a local
 * MockWebServer. The Recorder callback collects callback names in order and releases its latch on
 * any terminal outcome, so each test waits at most 5 s. Toggles are cleared and the server is shut
 * down after every test.
 */
package app.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import navigation.HttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** Zip download and unzip, the raw HTTP client, and the FLP switch. */
@RunWith(RobolectricTestRunner.class)
public class NaviDownloadTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        Apollo.clear();
    }

    /**
     * Builds a single-entry zip in memory, so no fixture file is needed.
     */
    private static byte[] zipOf(String name, String content) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(content.getBytes("UTF-8"));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static class Recorder implements ZipDownloader.DownloadCallback {
        /**
         * Synchronized because the downloader calls back from its own thread while the test thread
         * reads the list.
         */
        final List<String> calls = Collections.synchronizedList(new ArrayList<>());
        final CountDownLatch done = new CountDownLatch(1);

        public void onDownloadFailed() { calls.add("failed"); done.countDown(); }
        /**
         * Success does not release the latch, because unzipping follows it and the test waits for
         * that final outcome.
         */
        public void onDownloadSuccess() { calls.add("success"); }
        public void onUnzipped(String out) { calls.add("unzipped"); done.countDown(); }
        public void onUnzipFailed(Exception e) { calls.add("unzipFailed"); done.countDown(); }
    }

    @Test
    public void downloadUnzipsEntries() throws Exception {
        // The 300 ms body delay keeps the first download in flight when the second call for the
        // same URL and output is made.
        server.enqueue(new MockResponse().setBody(new Buffer().write(zipOf("a.txt", "hi"))).setBodyDelay(300, TimeUnit.MILLISECONDS));
        server.start();
        String url = server.url("/cams.zip").toString();
        File out = new File(tmp.getRoot(), "out");
        ZipDownloader downloader = new ZipDownloader();
        Recorder rec = new Recorder();
        Recorder again = new Recorder();
        downloader.download(url, tmp.getRoot().getPath(), out.getPath(), rec);
        // This second call overlaps the first, and the checks below show it is ignored: it gets no
        // callbacks at all.
        downloader.download(url, tmp.getRoot().getPath(), out.getPath(), again);
        assertTrue(rec.done.await(5, TimeUnit.SECONDS));
        // The order is fixed: success once the file is fetched, then unzipped once the entry is
        // extracted.
        assertEquals(List.of("success", "unzipped"), rec.calls);
        assertTrue(again.calls.isEmpty());
        assertTrue(new File(out, "a.txt").exists());
    }

    @Test
    public void downloadNotFoundFails() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        server.start();
        Recorder rec = new Recorder();
        new ZipDownloader().download(server.url("/none.zip").toString(), tmp.getRoot().getPath(),
                new File(tmp.getRoot(), "out").getPath(), rec);
        assertTrue(rec.done.await(5, TimeUnit.SECONDS));
        // A 404 ends with failed alone, so neither success nor any unzip callback follows an HTTP
        // error.
        assertEquals(List.of("failed"), rec.calls);
    }

    @Test
    public void httpClientGivesTheBody() throws Exception {
        server.enqueue(new MockResponse().setBody("got"));
        server.enqueue(new MockResponse().setBody("posted"));
        server.start();
        // Replies are served in queue order, so the GET gets "got" and the POST gets "posted";
        // takeRequest returns the requests in the same order.
        assertArrayEquals("got".getBytes(), HttpClient.getBytes(server.url("/g").toString()));
        assertArrayEquals("posted".getBytes(), HttpClient.postBytes(server.url("/p").toString(), new byte[]{1}));
        assertEquals("GET", server.takeRequest().getMethod());
        assertEquals("POST", server.takeRequest().getMethod());
    }

    @Test
    public void flpSwitchReachesLocationManager() {
        Context context = RuntimeEnvironment.getApplication();
        // Without the toggle, enabling FLP has no effect on the location manager.
        LocationFlpHelper.setFlpEnabled(true, context);
        assertEquals(false, DIDILocationManager.getInstance(context).isUseFlp());
        Apollo.setToggle("hawaii_navi_flp_enable", true, null);
        // The same call succeeds once the "hawaii_navi_flp_enable" toggle is on.
        LocationFlpHelper.setFlpEnabled(true, context);
        assertTrue(DIDILocationManager.getInstance(context).isUseFlp());
    }
}
