/*
 * Sends the driver's accept-or-reject reply for a destination change as a POST to
 * dReplyModifyDestination. sendReply returns the request handle, and the caller keeps it so that
 * cancel can stop the request later.
 */
package com.peltelin.driver.order_serving.modifydestination.api;

import com.didi.sdk.business.api.ApiHostConfig;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationReplyResponse;

import java.util.concurrent.Future;

/**
 * The driver's reply to a destination change, sent to the business API host.
 */
public class ModifyDestinationBiz {

    public Object sendReply(String oid, String updateId, int acceptStatus, int reason,
                            NetRequestCallback<ModifyDestinationReplyResponse> callback) {
        NetParam param = new NetParam.Builder()
                .setHost(ApiHostConfig.getInstance().getBizApiHost())
                .setPath("dReplyModifyDestination")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("oid", oid)
                .addParam("update_id", updateId)
                .addParam("accept_status", acceptStatus)
                .addParam("reason", reason)
                .build();
        return NetRequestManager.getInstance().sendRequest(param, callback);
    }

    public void cancel(Object request) {
        // Only handles that are Futures are cancelled; anything else, null included, is ignored.
        // cancel(true) may interrupt a request that is already running.
        if (request instanceof Future) {
            ((Future<?>) request).cancel(true);
        }
    }
}
