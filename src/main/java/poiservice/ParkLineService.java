/*
 * Builds a JSON POST holding the order id, sends it asynchronously through a shared OkHttp client,
 * and checks both the HTTP status and the answer's errno. Every outcome is posted to the main
 * looper, so the callback always runs on the main thread, and failures always arrive as an
 * IOException.
 */
package poiservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.business.api.HostConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sdk.poibase.model.parkline.ParkLineInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rpc.ParkLineCallback;

/**
 * Asks the map server for the parking area and icon near a pickup point. The answer is
 * {"errno":0,"data":{...}}; it is handed to the callback on the main thread.
 */
public class ParkLineService {

    public static final String TAG = "ParkLineService";
    public static final String PATH = "/map/parkline/v1";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client for all instances, so they share its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context context;
    private final boolean debug;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public ParkLineService(Context context, boolean debug) {
        this.context = context;
        this.debug = debug;
    }

    public void fetchParkLine(ParkLineParam param, final ParkLineCallback<ParkLineInfo> callback) {
        JsonObject body = new JsonObject();
        // A null orderId is added as JSON null, giving {"order_id":null}.
        body.addProperty("order_id", param.orderId);
        Request request = new Request.Builder()
                .url(HostConfig.getInstance().getMapHost() + PATH)
                .post(RequestBody.create(JSON, body.toString()))
                .build();
        if (debug) {
            DebugLog.print(TAG, "fetchParkLine " + body);
        }
        // OkHttp runs these callbacks on its own threads, hence each result is posted to main.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onFail(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                ParkLineInfo info;
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // An empty body parses to null and then fails the errno check below.
                    JsonObject json = gson.fromJson(response.body().string(), JsonObject.class);
                    // {"errno":0,...} passes; {"errno":5} or no errno fails; a non-numeric errno
                    // throws a runtime error caught below.
                    if (json == null || !json.has("errno") || json.get("errno").getAsInt() != 0) {
                        throw new IOException("park line error " + json);
                    }
                    // Success with null when data is absent or not an object.
                    info = json.has("data") && json.get("data").isJsonObject()
                            ? gson.fromJson(json.get("data"), ParkLineInfo.class) : null;
                } catch (IOException | RuntimeException e) {
                    // Runtime errors are wrapped so onFail only ever sees an IOException.
                    IOException failure = e instanceof IOException ? (IOException) e : new IOException(e);
                    main.post(() -> callback.onFail(failure));
                    return;
                } finally {
                    // Runs on both paths, including after the return in catch, so the response is
                    // always closed.
                    response.close();
                }
                if (debug) {
                    DebugLog.print(TAG, "fetchParkLine answered " + (info == null ? "nothing" : info.parkArea));
                }
                main.post(() -> callback.onSuccess(info));
            }
        });
    }
}
