/*
 * A singleton that gives the business layer two things: the application context, read from the ktx
 * holder on each call rather than cached, and the top activity, which it asks of
 * ActivityStackManager.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;

import com.didi.sdk.tools.utils.ktx.AppHolderKt;

/**
 * The business layer's view of the app: its context is the one the Application gave to ktx
 * {@code init(context)} at start.
 */
public final class BusinessContext {

    private static final BusinessContext INSTANCE = new BusinessContext();

    private BusinessContext() {
    }

    public static BusinessContext getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppHolderKt.getAppContext();
    }

    /** The activity on top of the app's stack, or null. */
    public Activity getTopActivity() {
        return ActivityStackManager.getInstance().getTopActivity();
    }
}
