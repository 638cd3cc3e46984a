/*
 * A singleton whose id and name are read from AppSettings on every call, so nothing is cached here
 * and a changed setting shows up at the next read.
 */
package com.didi.sdk.business.api;

import settings.AppSettings;

/**
 * The business line the app serves: its id is the biz type, its name the app's name.
 */
public final class BusinessManager {

    private static final BusinessManager INSTANCE = new BusinessManager();

    private BusinessManager() {
    }

    public static BusinessManager getInstance() {
        return INSTANCE;
    }

    public String getBusinessId() {
        return AppSettings.getBizType();
    }

    public String getBusinessName() {
        return AppSettings.getAppName();
    }
}
