/* Stand-in for a class of the outside RPC SDK whose name is hidden (kept as written): an HTTP response. */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.net.http.HttpEntity;

public class sixtyonefsvvulj_2 {

    private final HttpRpcResponse response;

    sixtyonefsvvulj_2(HttpRpcResponse response) {
        this.response = response;
    }

    /** The body. */
    public HttpEntity sixtyonemcxdb() {
        return response.getEntity();
    }
}
