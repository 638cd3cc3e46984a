/*
 * Stands in for the navigation SDK's status sender (com.didi.nav.sdk.driver.utils.StatusSender), on
 * okhttp3: POSTs the encoded driver status to {base host}/navi/v1/driver/status, the host being the
 * "base_host" of the app's "host_config" settings. With no host set nothing is sent.
 */
package com.didi.nav.sdk.driver.utils;

import android.content.Context;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class StatusSender {
    private static final MediaType PROTOBUF = MediaType.get("application/x-protobuf");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private StatusSender() {
    }

    /** Sends on the calling thread; throws when no host is set, the call fails or is refused. */
    public static void send(Context context, byte[] status) throws IOException {
        String host = context.getSharedPreferences("host_config", Context.MODE_PRIVATE).getString("base_host", null);
        HttpUrl base = host == null ? null : HttpUrl.parse(host);
        if (base == null) {
            throw new IOException("no host set");
        }
        Request request = new Request.Builder().url(base.newBuilder().addPathSegments("navi/v1/driver/status").build())
                .post(RequestBody.create(PROTOBUF, status)).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
        }
    }
}
