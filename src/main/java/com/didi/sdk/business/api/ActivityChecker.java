package com.didi.sdk.business.api;

import android.app.Activity;

/**
 * Tells the app's pages apart for the business layer. The order-serving page is the class
 * app.bridge.ActivityNavigator names; it is found by name, so this holds while that page is
 * out of the build.
 */
public final class ActivityChecker {

    private static final ActivityChecker INSTANCE = new ActivityChecker();
    private static final String SERVING_ACTIVITY = "com.peltelin.driver.order_serving.OrderServingActivity";

    private ActivityChecker() {
    }

    public static ActivityChecker instance() {
        return INSTANCE;
    }

    public boolean isServingActivity(Activity activity) {
        return isInstance(SERVING_ACTIVITY, activity);
    }

    static boolean isInstance(String className, Activity activity) {
        try {
            return activity != null && Class.forName(className).isInstance(activity);
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
