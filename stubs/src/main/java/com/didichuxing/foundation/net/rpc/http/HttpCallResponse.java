/* Stand-in for a class of the outside RPC SDK: an HTTP response. */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.net.http.HttpEntity;

public class HttpCallResponse {

    private final HttpRpcResponse response;

    HttpCallResponse(HttpRpcResponse response) {
        this.response = response;
    }

    /** The body. */
    public HttpEntity getEntity() {
        return response.getEntity();
    }
}
