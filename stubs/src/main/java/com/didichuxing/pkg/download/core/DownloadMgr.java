/*
 * Stand-in for the outside package-download SDK's entry (DownloadMgr). It downloads nothing: it
 * keeps the context the app gives it at start and the SDK's config.
 */
package com.didichuxing.pkg.download.core;

import android.content.Context;

public final class DownloadMgr {

    private static Context context;
    private static final DownloadConfig CONFIG = new DownloadConfig();

    private DownloadMgr() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static DownloadConfig getConfig() {
        return CONFIG;
    }
}
