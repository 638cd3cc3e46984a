/*
 * Fetches one byte range of a URL into a shared local file. run derives the range from offset,
 * index and chunkSize and enqueues an HTTP request with a RANGE header; the response callback
 * writes the body at that position. After each buffer, progress goes to the downloaded counter,
 * callback.onBytesRead and DownloadProgressStore. Failures reach callback.onError as NET_ERROR,
 * and finished turns true when the callback ends.
 */
package download;

import android.content.Context;

import com.didichuxing.foundation.net.rpc.http.HttpCallClient;
import com.didichuxing.foundation.net.rpc.http.HttpCallResponse;
import com.didichuxing.foundation.net.rpc.http.HttpCall;
import com.didichuxing.foundation.net.rpc.http.HttpCallRequest;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.weltetor.speech.download.DownloadError;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import progress.DownloadProgressStore;

public class DownloadTask implements Runnable {

    public final String TAG = "DownLoadTask--->";
    public static final int BUFFER_SIZE = 8192;
    public RpcServiceFactory factory;
    public HttpCallClient client;
    public DownloadCallback callback;
    public Context context;
    public File file;
    public String url;
    public long chunkSize;
    public int index;
    public long offset;
    public AtomicBoolean finished = new AtomicBoolean(false);
    /**
     * Starts at offset and grows by each read count, so getDownloadedBytes includes the offset.
     */
    public AtomicLong downloaded;

    public DownloadTask(DownloadCallback callback, Context context, String url, File file, long offset, long length, int index) {
        this.callback = callback;
        this.context = context;
        this.file = file;
        this.url = url;
        this.chunkSize = length;
        this.index = index;
        this.offset = offset;
        downloaded = new AtomicLong(offset);
        factory = new RpcServiceFactory(context);
        client = factory.getHttpClient("https");
    }

    @Override
    public void run() {
        // index * chunkSize is long arithmetic. Example: offset 300, chunkSize 1000, index 2 gives
        // start 2300 and end 2999, an inclusive range.
        long start = offset + index * chunkSize;
        long end = chunkSize * (index + 1) - 1;

        HttpCallRequest request = new HttpCallRequest.Builder()
                .url(url)
                .addHeader("RANGE", "bytes=" + start + "-" + end)
                .build();

        // enqueue returns at once, so run ending does not mean the range is written.
        client.newCall(request).enqueue(new HttpCall.Callback() {
            @Override
            public void onSuccess(HttpCallResponse response) {

                byte[] buffer = new byte[BUFFER_SIZE];
                int count;
                RandomAccessFile raf = null;
                InputStream is = null;
                try {
                    // Mode rwd writes each update of the file content synchronously to storage.
                    raf = new RandomAccessFile(file, "rwd");
                    // Seeking lets several tasks write their own ranges of one file.
                    raf.seek(start);
                    is = response.getEntity().getContent();
                    while ((count = is.read(buffer)) != -1) {
                        raf.write(buffer, 0, count);
                        downloaded.addAndGet(count);
                        callback.onBytesRead(count);
                        // Stored per url and chunk index after every buffer, using the running
                        // total.
                        DownloadProgressStore.sharedInstance().updateProgress(context, url, index, downloaded.get());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finished.set(true);
                    callback.onError(e, DownloadError.NET_ERROR);
                } finally {
                    // Also runs after the catch, so finished means stopped, not completed.
                    finished.set(true);
                    try {
                        if (raf != null) {
                            raf.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpCallRequest request, IOException e) {
                // No bytes were written here, so downloaded keeps its value.
                finished.set(true);
                callback.onError(e, DownloadError.NET_ERROR);
            }
        });
    }

    public boolean isFinished() {
        return finished.get();
    }

    public long getDownloadedBytes() {
        return downloaded.get();
    }
}
