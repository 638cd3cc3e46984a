package com.didi.sdk.business.api;

import android.content.Context;

/**
 * The business API facade; its context is the app's one ({@link BusinessContext}).
 */
public final class BusinessApi {

    private static final BusinessApi INSTANCE = new BusinessApi();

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

    public void dismissLoading() {
        LoadingHelper.getInstance().hideLoading();
    }
}
