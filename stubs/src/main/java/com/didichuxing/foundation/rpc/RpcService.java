/*
 * Stand-in for the outside RPC SDK's service marker (com.didichuxing.foundation.rpc). An interface
 * extending it is turned into a working client by RpcServiceFactory.
 */
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcService {

    interface Callback<T> {
        void onSuccess(T t);

        void onFailure(IOException e);
    }
}
