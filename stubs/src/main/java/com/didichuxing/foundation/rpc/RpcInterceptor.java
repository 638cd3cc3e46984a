/*
 * Stand-in for the outside RPC SDK's interceptor (com.didichuxing.foundation.rpc). Implementations
 * listed in META-INF/services/com.didichuxing.foundation.rpc.RpcInterceptor join every HTTP call
 * made through HttpRpcClient.
 */
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcInterceptor<Req, Res> {

    Res intercept(RpcChain<Req, Res> chain) throws IOException;

    interface RpcChain<Req, Res> {
        Req request();

        Res proceed(Req request) throws IOException;
    }
}
