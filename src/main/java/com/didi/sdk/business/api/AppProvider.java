/*
 * Reaches the app's context through BusinessContext and derives the Application from it.
 */
package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application and context for the business layer.
 */
public final class AppProvider {

    private static final AppProvider INSTANCE = new AppProvider();

    private AppProvider() {
    }

    public static AppProvider instance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        // Nothing is cached; each call asks BusinessContext again.
        return BusinessContext.getInstance().getAppContext();
    }

    public Application getApplication() {
        // The cast works only when getApplicationContext returns the Application instance;
        // otherwise it throws ClassCastException.
        return (Application) getAppContext().getApplicationContext();
    }
}
