/*
 * A singleton that recognises the order-serving page by its type.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

import com.peltelin.driver.order_serving.OrderServingActivity;

/**
 * Tells the app's pages apart for the business layer. The order-serving page is the class
 * app.bridge.ActivityNavigator names.
 */
public final class ActivityChecker {

    private static final ActivityChecker INSTANCE = new ActivityChecker();

    private ActivityChecker() {
    }

    public static ActivityChecker instance() {
        return INSTANCE;
    }

    public boolean isServingActivity(Activity activity) {
        // instanceof also accepts subclasses of OrderServingActivity and returns false for null.
        return activity instanceof OrderServingActivity;
    }
}
