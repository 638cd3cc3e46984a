/*
 * A singleton that passes both lookups straight to AppContextProvider. Nothing is stored here, so
 * each answer is whatever the provider holds at the call. AppProvider answers the same questions
 * through BusinessContext instead.
 */
package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;

import app.settings.AppContextProvider;

/** The app's Application and context, for the business layer. */
public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return AppContextProvider.getApplication();
    }

    public Context getAppContext() {
        return AppContextProvider.getContext();
    }
}
