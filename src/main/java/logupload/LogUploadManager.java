/*
 * Persists analytics event logs and ships them in batches. addLog serializes a parameter object
 * with Gson and appends it as one line to the queue file set up by init; flush reads the whole
 * file, posts it as a JSON array and deletes the file on a successful answer. Both go through the
 * same single-thread executor, so an append never interleaves with an upload's read and delete.
 */
package logupload;

import android.content.Context;

import com.didichuxing.dfbasesdk.logupload.LoggerParam;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Queues event logs, one JSON line each, in a file of the log directory, and posts the queued
 * ones as a JSON array to the configured URL on flush. Logs stay queued until a post succeeds.
 * Work runs in order on one background thread.
 */
public final class LogUploadManager {

    private static final LogUploadManager INSTANCE = new LogUploadManager();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final String QUEUE_FILE = "event_logs.jsonl";

    /**
     * One thread keeps appends and uploads in call order; a line added after a successful flush
     * starts a fresh file once the old one is deleted.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    private volatile String configUrl;
    private volatile String sessionId;
    private volatile File queue;

    private LogUploadManager() {
    }

    public static LogUploadManager getInstance() {
        return INSTANCE;
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /** {@code dataDir} is taken under the app's files dir unless it is absolute. */
    public void init(Context context, String sessionId, String dataDir) {
        // A relative dataDir such as "logs" resolves to filesDir/logs/event_logs.jsonl; an
        // absolute one is used as is.
        this.sessionId = sessionId;
        File dir = new File(dataDir);
        if (!dir.isAbsolute()) {
            dir = new File(context.getFilesDir(), dataDir);
        }
        dir.mkdirs();
        queue = new File(dir, QUEUE_FILE);
    }

    public void addLog(LoggerParam param) {
        // Only a missing session id is filled in, on the caller's own object; the JSON is built
        // now, so later edits to param don't reach the queue.
        if (param.sessionId == null) {
            param.sessionId = sessionId;
        }
        String line = gson.toJson(param);
        worker.execute(() -> {
            File file = queue;
            // Before init there is no queue file and the line is dropped.
            if (file == null) {
                return;
            }
            try (FileWriter writer = new FileWriter(file, StandardCharsets.UTF_8, true)) {
                writer.write(line);
                writer.write('\n');
            } catch (IOException ignored) {
                // the log is lost, as when the disk is full
            }
        });
    }

    public void flush() {
        worker.execute(this::upload);
    }

    private void upload() {
        File file = queue;
        String url = configUrl;
        if (file == null || url == null || !file.exists()) {
            return;
        }
        try {
            List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
            if (lines.isEmpty()) {
                return;
            }
            // Gson writes compact single-line JSON, so lines {"a":1} and {"b":2} join to
            // [{"a":1},{"b":2}].
            String body = "[" + String.join(",", lines) + "]";
            Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, body)).build();
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    file.delete();
                }
            }
        } catch (IOException ignored) {
            // kept for the next flush
        }
    }
}
