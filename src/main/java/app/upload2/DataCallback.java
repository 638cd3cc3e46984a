/*
 * Base callback for typed responses that ignores failures and hands each successful response to
 * every listener registered in RequestConfig.
 */
package app.upload2;

import com.didi.drivingrecorder.net.http.DataResponse;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

public abstract class DataCallback<R extends DataResponse> implements RpcService.Callback<R> {

    @Override
    public void onFailure(IOException e) {

    }

    @Override
    public void onSuccess(R r) {
        RequestConfig.dispatchResponse(r);
    }
}
