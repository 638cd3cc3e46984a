/*
 * Stand-in for the outside RPC SDK's call callback (com.didichuxing.foundation.rpc.RpcCall).
 */
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcCall {

    interface Callback<T> {
        void onSuccess(T t);

        void onFailure(IOException e);
    }
}
