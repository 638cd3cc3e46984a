/*
 * Sends one answered verification as a form POST with OkHttp and reports back through the
 * RpcService callback. The request is enqueued on a shared client, so both callback methods run on
 * OkHttp's background thread, not the main thread. A UI caller must switch threads itself.
 */
package com.didi.sdk.keyreport.tools;

import android.content.Context;

import com.didi.sdk.business.api.ApiHostConfig;
import com.didi.sdk.keyreport.unity.VerificationEventParam;
import com.didi.sdk.keyreport.unity.VerificationEventResult;
import com.didichuxing.foundation.rpc.RpcService;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts a verification's result and duration to the business API host from settings; the
 * callback hears the parsed answer, or an IOException for a failed call or a non-2xx reply.
 */
public final class VerificationUploader {
    static final String PATH = "/keyreport/verification/result";
    /**
     * One client for every upload, so connections and threads are pooled instead of made per call.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private VerificationUploader() {
    }

    public static void uploadResult(Context context, VerificationEventParam param,
                                    final RpcService.Callback<VerificationEventResult> callback) {
        // Each field goes through String.valueOf, so a null mid or order_id is sent as the text
        // "null".
        FormBody body = new FormBody.Builder()
                .add("mid", String.valueOf(param.mid))
                .add("type", String.valueOf(param.mType))
                .add("order_id", String.valueOf(param.order_id))
                .add("result", String.valueOf(param.result))
                .add("duration", String.valueOf(param.duration))
                .build();
        Request request = new Request.Builder()
                .url(ApiHostConfig.getInstance().getBizApiHost() + PATH)
                .post(body)
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response and its body on every path, including
                // when a callback throws.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        // A non-2xx status such as 500 becomes IOException("HTTP 500"), and the
                        // catch below handles it like a network error.
                        throw new IOException("HTTP " + r.code());
                    }
                    VerificationEventResult result = new Gson().fromJson(r.body().string(), VerificationEventResult.class);
                    callback.onSuccess(result);
                } catch (IOException | JsonParseException e) {
                    // Gson parse errors are wrapped in IOException, so onFailure here always
                    // receives an IOException.
                    callback.onFailure(e instanceof IOException ? (IOException) e : new IOException(e));
                }
            }
        });
    }
}
