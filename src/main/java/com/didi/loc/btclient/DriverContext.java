/*
 * A package-private singleton whose getContext asks AppContextProvider on each call rather than
 * keeping a context of its own.
 */
package com.didi.loc.btclient;

import android.content.Context;

import app.settings.AppContextProvider;

/** The app context for the dash-cam client. */
final class DriverContext {
    private static final DriverContext INSTANCE = new DriverContext();

    private DriverContext() {
    }

    static DriverContext getInstance() {
        return INSTANCE;
    }

    Context getContext() {
        return AppContextProvider.getContext();
    }
}
