/*
 * Answers whether the running app was built debuggable by testing the FLAG_DEBUGGABLE bit of the
 * application info, which it reaches through BusinessContext's app context on every call.
 */
package com.didi.sdk.business.api;

import android.content.pm.ApplicationInfo;

/**
 * How the app was built, for the business layer.
 */
public final class BusinessConfig {

    private static final BusinessConfig INSTANCE = new BusinessConfig();

    private BusinessConfig() {
    }

    public static BusinessConfig get() {
        return INSTANCE;
    }

    public boolean isDebuggable() {
        return (BusinessContext.getInstance().getAppContext().getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
