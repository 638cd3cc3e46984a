/*
 * A singleton that forwards getTopActivity to AppStack on every call and holds no state of its
 * own, so it always reflects the tracker's current answer.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

import app.settings.AppStack;

/**
 * The activity stack as the business layer sees it: answers from the app's one tracker.
 */
public final class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        return AppStack.getInstance().getTopActivity();
    }
}
