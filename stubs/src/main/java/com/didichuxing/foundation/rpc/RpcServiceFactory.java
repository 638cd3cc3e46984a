/*
 * Stand-in for the outside RPC SDK's factory (com.didichuxing.foundation.rpc).
 */
package com.didichuxing.foundation.rpc;

import android.content.Context;

import com.didichuxing.foundation.net.rpc.http.HttpCallClient;

public class RpcServiceFactory {

    private final Context context;

    public RpcServiceFactory(Context context) {
        this.context = context;
    }

    /** A client of the RPC interface, its calls sent to url (see RpcProxy). */
    public <T extends RpcService> T newRpcService(Class<T> service, String url) {
        return RpcProxy.create(service, url);
    }

    /** The HTTP client for "http"/"https"; null for any other scheme. */
    public HttpCallClient getHttpClient(String scheme) {
        return "http".equals(scheme) || "https".equals(scheme) ? new HttpCallClient() : null;
    }
}
