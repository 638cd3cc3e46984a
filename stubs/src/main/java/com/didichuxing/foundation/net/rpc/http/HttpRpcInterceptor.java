/* Stand-in for the outside RPC SDK's HTTP interceptor (com.didichuxing.foundation.net.rpc.http). */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.rpc.RpcInterceptor;

public interface HttpRpcInterceptor extends RpcInterceptor<HttpRpcRequest, HttpRpcResponse> {
}
