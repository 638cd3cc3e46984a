package com.didi.sdk.business.api;

import android.content.Context;

import com.didi.sdk.business.config.BizServerConfig;
import com.didi.sdk.business.config.BizServerConfigCache;

/**
 * The business API facade; its context is the app's one ({@link BusinessContext}).
 */
public final class BusinessApi {

    private static final BusinessApi INSTANCE = new BusinessApi();

    private final BizServerConfigCache serverConfigCache = new BizServerConfigCache();
    private final BizServerConfig appConfig = new BizServerConfig(serverConfigCache) {
    };

    private BusinessApi() {
    }

    public static BusinessApi getInstance() {
        return INSTANCE;
    }

    public static BusinessApi instance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return BusinessContext.getInstance().getAppContext();
    }

    /** Hides the business layer's loading indicator. */
    public void dismissLoading() {
        LoadingHelper.getInstance().hideLoading();
    }

    /** The server config (what the server sent last). */
    public BizServerConfig getAppConfig() {
        return appConfig;
    }
}
