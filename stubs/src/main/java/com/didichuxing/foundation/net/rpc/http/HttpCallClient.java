/* Stand-in for a class of the outside RPC SDK: the HTTP client. */
package com.didichuxing.foundation.net.rpc.http;

public class HttpCallClient {

    /** A call of the request, not yet sent. */
    public HttpCall newCall(HttpCallRequest request) {
        return new HttpCall(request);
    }
}
