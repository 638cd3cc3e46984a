/*
 * A singleton facade for the business layer. It answers the app context through BusinessContext
 * and hides the loading indicator through LoadingHelper. It also keeps one server config, built
 * around a BizServerConfigCache that this instance owns, along with the app's params.
 */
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
    /**
     * Created once around serverConfigCache, so getAppConfig returns the same object each time.
     */
    private final BizServerConfig appConfig = new BizServerConfig(serverConfigCache) {
    };

    /**
     * volatile, so params set on one thread are seen by getParams on any other.
     */
    private volatile BusinessParams.Provider params;

    private BusinessApi() {
    }

    public static BusinessApi getInstance() {
        return INSTANCE;
    }

    /**
     * The same singleton as getInstance; both names return INSTANCE.
     */
    public static BusinessApi instance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return BusinessContext.getInstance().getAppContext();
    }

    public void dismissLoading() {
        // Delegates to LoadingHelper; nothing about loading is tracked here.
        LoadingHelper.getInstance().hideLoading();
    }

    /** The server config (what the server sent last). */
    public BizServerConfig getAppConfig() {
        return appConfig;
    }

    public void setParams(BusinessParams.Provider params) {
        this.params = params;
    }

    /** The app's params, null until the app sets them. */
    public BusinessParams.Provider getParams() {
        return params;
    }
}
