/* Stand-in for the outside RPC SDK's HTTP response (com.didichuxing.foundation.net.rpc.http). */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.net.http.HttpEntity;

public final class HttpRpcResponse {

    private final int status;
    private final HttpEntity entity;

    public HttpRpcResponse(int status, HttpEntity entity) {
        this.status = status;
        this.entity = entity;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSuccessful() {
        return status >= 200 && status < 300;
    }

    public HttpEntity getEntity() {
        return entity;
    }
}
