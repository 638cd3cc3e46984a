/*
 * Stand-in for a class of the outside RPC SDK: one HTTP call, sent on a worker through
 * HttpRpcClient; the callback runs on that worker.
 */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.net.http.HttpHeader;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpCall {

    private static final ExecutorService WORKER = Executors.newCachedThreadPool();

    private final HttpCallRequest request;

    HttpCall(HttpCallRequest request) {
        this.request = request;
    }

    /** Sends the call; the response or the failure goes to cb. */
    public void enqueue(final Callback cb) {
        WORKER.execute(() -> {
            HttpRpcRequest.Builder b = new HttpRpcRequest.Builder().url(request.getUrl());
            for (HttpHeader h : request.getHeaders()) {
                b.addHeader(h.getName(), h.getValue());
            }
            HttpRpcResponse response;
            try {
                response = new HttpRpcClient().execute(b.build());
                if (!response.isSuccessful()) {
                    response.getEntity().close();
                    throw new IOException("HTTP " + response.getStatus());
                }
            } catch (IOException e) {
                cb.onFailure(request, e);
                return;
            }
            cb.onSuccess(new HttpCallResponse(response));
        });
    }

    public interface Callback {
        void onSuccess(HttpCallResponse response);

        void onFailure(HttpCallRequest request, IOException e);
    }
}
