/*
 * Stand-in for the outside map engine's helper library (com.didi.hawaii): the few helpers the app
 * calls, doing their plain work (logging to android.util.Log, HTTP over okhttp3, files).
 */
package com.didi.hawaii.net;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Blocking HTTP GET and POST; a status outside 2xx is thrown as an IOException. */
public final class NetUtil {
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");
    static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private NetUtil() {
    }

    public static class NetResponse {
        public int code;
        public byte[] bytResponse;
    }

    /** An HTTP status outside 2xx. */
    public static class HttpStatusException extends IOException {
        public final int code;

        public HttpStatusException(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }

    public static NetResponse doGet(String url) throws IOException {
        return execute(new Request.Builder().url(url).get().build());
    }

    public static NetResponse doPost(String url, byte[] body) throws IOException {
        return execute(new Request.Builder().url(url)
                .post(RequestBody.create(OCTET, body == null ? new byte[0] : body)).build());
    }

    private static NetResponse execute(Request request) throws IOException {
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new HttpStatusException(response.code());
            }
            NetResponse result = new NetResponse();
            result.code = response.code();
            result.bytResponse = response.body() != null ? response.body().bytes() : new byte[0];
            return result;
        }
    }
}
