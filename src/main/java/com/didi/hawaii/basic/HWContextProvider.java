/*
 * Returns the application context, or null when no application instance is available, so callers
 * must check for null.
 */
package com.didi.hawaii.basic;

import android.content.Context;

import com.peltelin.driver.app.HHDriverApplication;

/**
 * The application context for the map engine's helpers.
 */
public final class HWContextProvider {

    private HWContextProvider() {
    }

    public static Context getContext() {
        HHDriverApplication app = HHDriverApplication.getInstance();
        return app == null ? null : app.getApplicationContext();
    }
}
