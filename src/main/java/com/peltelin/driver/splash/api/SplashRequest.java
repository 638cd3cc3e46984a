/*
 * Builds a GET for the splash list on the business API host and passes it to the shared request
 * manager, which delivers the parsed SplashResponse to the caller's callback.
 */
package com.peltelin.driver.splash.api;

import com.didi.sdk.business.api.ApiHostConfig;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.peltelin.driver.splash.model.SplashResponse;

/**
 * Asks the business API for the splash pictures.
 */
public class SplashRequest {

    public static final String API_NAME = "/splash/list";

    /**
     * Every call sends a fresh request; nothing here caches or merges calls.
     */
    public void request(NetRequestCallback<SplashResponse> callback) {
        NetParam param = new NetParam.Builder()
                .setHost(ApiHostConfig.getInstance().getBizApiHost())
                .setApiName(API_NAME)
                .setRequestType(NetRequestType.GET)
                .build();
        NetRequestManager.getInstance().sendRequest(param, callback);
    }
}
