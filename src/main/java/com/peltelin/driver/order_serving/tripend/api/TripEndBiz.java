/*
 * Builds and sends the trip-end network requests. requestFinalDetail assembles the final-detail
 * call with the order ids, the current location and city from LocationProvider, and two flags,
 * then sends it at once. requestDBan does its own work on a Schedulers background task, signing
 * the host before sending. Both requests use the ThreadType chosen at construction, so each
 * callback runs on the thread type named there.
 */
package com.peltelin.driver.order_serving.tripend.api;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.LocationProvider;
import com.didi.sdk.business.api.ApiHostConfig;
import settings.AppSettings;
import com.didi.sdk.business.api.AccountProvider;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.peltelin.driver.order_serving.serving.model.DBanResponse;
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse;

public final class TripEndBiz {

    /**
     * Set once in the constructor and handed to every request builder, so one instance always
     * delivers callbacks on the same thread type.
     */
    public final ThreadType threadType;

    /**
     * The no-argument form picks ThreadType.MAIN.
     */
    public TripEndBiz() {
        this(ThreadType.MAIN);
    }

    public TripEndBiz(final ThreadType threadType) {
        this.threadType = threadType;
    }

    /**
     * 请求最终费用
     *
     * @param oid        订单oid
     * @param travel_id  订单id
     */
    public Object requestFinalDetail(@NonNull final String oid, final String travel_id, final boolean isFinal, final boolean isCancel,
                                     final NetRequestCallback<NTripDetailResponse> callback) {
        // Latitude, longitude and city id are read from LocationProvider when the call is made,
        // not passed in by the caller.
        final NetParam.Builder builder = new NetParam.Builder()
                .setPath("dGetOrderFinalDetail/index")
                .setThreadType(threadType)
                .addParam("oid", oid)
                .addParam("travel_id", travel_id)
                .addParam("lat", LocationProvider.getInstance().getLat())
                .addParam("lng", LocationProvider.getInstance().getLng())
                .addParam("city_id", LocationProvider.getInstance().getCityId());
        // is_final goes out as the string "1" or "0".
        if (isFinal) {
            builder.addParam("is_final", "1");
        } else {
            builder.addParam("is_final", "0");
        }

        // for_cancel goes out as the int 1 or 0, unlike is_final, which is sent as a string.
        if (isCancel) {
            builder.addParam("for_cancel", 1);
        } else {
            builder.addParam("for_cancel", 0);
        }
        // Returns whatever sendRequest returns, typed as Object.
        return NetRequestManager.getInstance().sendRequest(builder.build(), callback);
    }

    /**
     * 在后台线程请求 dBan 接口
     */
    public void requestDBan(String oid, final NetRequestCallback<DBanResponse> cancelCallback) {
        // Host signing, parameter building and sending all run inside this task, so requestDBan
        // returns before any of them happen and gives the caller no handle.
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                final String host = NetRequestManager.sign(ApiHostConfig.getInstance().getBizApiHost());
                final NetParam.Builder builder = new NetParam.Builder()
                        .setBaseUrl(host)
                        .setPath("/gulfstream/iapetos/service/dBan")
                        .setThreadType(getThreadType(TripEndBiz.this))
                        .addParam("oid", oid)
                        .addParam("ban_channel", 8)
                        .addParam("appid", AppSettings.getAppId())
                        .addParam("token", AccountProvider.getInstance().getTicket());
                NetRequestManager.getInstance().sendRequest(builder.build(), cancelCallback);
            }
        });
    }

    /**
     * Lets the anonymous Runnable in requestDBan read this instance's threadType.
     */
    public static ThreadType getThreadType(TripEndBiz tripEndBiz) {
        return tripEndBiz.threadType;
    }
}
