/* Stand-in for the outside RPC SDK's untyped factory (com.didichuxing.foundation.rpc); see RpcProxy. */
package com.didichuxing.foundation.rpc;

import android.content.Context;

public class RpcFactory {

    private final Context context;

    public RpcFactory(Context context) {
        this.context = context;
    }

    public <T> T create(Class<T> service, String url) {
        return RpcProxy.create(service, url);
    }
}
