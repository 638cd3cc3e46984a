/* Stand-in for a class of the outside RPC SDK whose name is hidden (kept as written): the HTTP client. */
package com.didichuxing.foundation.net.rpc.http;

public class sixtyonedoitkorpm_2 {

    /** A call of the request, not yet sent. */
    public HttpCall sixtyonevcizamj(HttpCallRequest request) {
        return new HttpCall(request);
    }
}
