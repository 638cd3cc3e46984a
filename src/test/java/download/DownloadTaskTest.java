/*
 * Tests DownloadTask, which fetches one byte range of a URL, writes it into a file at that range's
 * offset, and reports progress and failures to a DownloadCallback. The first test serves ten bytes
 * from a MockWebServer and checks both the Range header and where the bytes land in the file. The
 * second places the file in a directory that does not exist, so the write fails. The last checks
 * the tracking params built from null.
 */
package download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.weltetor.speech.download.DownloadError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import download.track.DownloadTrackUtils;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

    @Test
    public void runFetchesItsRangeAndWritesItAtTheRangeStart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        byte[] part = new byte[10];
        Arrays.fill(part, (byte) 7);
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(new Buffer().write(part)));
        server.start();
        File file = new File(context.getCacheDir(), "res.bin");
        file.delete();
        // The last three arguments are 0, 10 and 2. They lead to the request for bytes=20-29
        // checked below: ten bytes starting at 20, which equals 2 × 10.
        DownloadTask task = new DownloadTask(new DownloadCallback() {
            @Override
            public void onBytesRead(int count) {
            }

            @Override
            public void onError(Exception exception, DownloadError error) {
            }
        }, context, server.url("/res").toString(), file, 0, 10, 2);

        task.run();
        // Waits in 10 ms steps until isFinished, for at most 300 steps, which is about 3 seconds.
        for (int i = 0; i < 300 && !task.isFinished(); i++) {
            TimeUnit.MILLISECONDS.sleep(10);
        }

        assertEquals("bytes=20-29", server.takeRequest().getHeader("RANGE"));
        byte[] written = new byte[10];
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            // The write ends at byte 29, so the file, which was deleted before the run, grows to
            // 30 bytes.
            assertEquals(30, raf.length());
            raf.seek(20);
            raf.readFully(written);
        }
        assertArrayEquals(part, written);
        assertEquals(10, task.getDownloadedBytes());
        server.shutdown();
    }

    @Test
    public void failedChunkWriteReportsNetError() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("0123456789"));
        server.start();
        // The parent directory is never created, so opening the file for the chunk write fails.
        File file = new File(context.getCacheDir(), "missing-dir/res.bin");
        CountDownLatch reported = new CountDownLatch(1);
        AtomicReference<DownloadError> error = new AtomicReference<>();
        DownloadTask task = new DownloadTask(new DownloadCallback() {
            @Override
            public void onBytesRead(int count) {
            }

            @Override
            public void onError(Exception exception, DownloadError e) {
                error.set(e);
                reported.countDown();
            }
        }, context, server.url("/res").toString(), file, 0, 10, 0);

        task.run();
        // The await result is not checked. If no error arrives in five seconds, error stays null
        // and the next assert fails.
        reported.await(5, TimeUnit.SECONDS);

        assertEquals(DownloadError.NET_ERROR, error.get());
        server.shutdown();
    }

    @Test
    public void trackParamsCarryTheXenv() {
        // With null input the params hold only the o_xenv key.
        Map<String, Object> params = DownloadTrackUtils.INSTANCE.buildParams(null);

        assertTrue(params.containsKey("o_xenv"));
        assertEquals(1, params.size());
    }
}
