/*
 * Declares the RPC for the recorder lookup: a map of body parameters goes out and the reply comes
 * back as a RecoderInfoResponse through the callback.
 */
package com.didi.loc.btclient.btinfo;

import com.didichuxing.foundation.rpc.RpcCall;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Path;

import java.util.Map;

/** The dash-cam (driving recorder) lookup: the recorder's Bluetooth identity for a driver. */
public interface RecorderInfoService {
    /**
     * The method returns nothing, so results and failures arrive only through the callback.
     */
    @Path("empyrean/api/device/getBluetoothMac")
    void request(@BodyParameter("") Map<String, Object> params, RpcCall.Callback<RecoderInfoResponse> callback);
}
