/*
 * Returns the context that AppHolderKt holds, which the application's onCreate sets through
 * AppHolderKt.init early in start-up.
 */
package com.kwai.koom.javaoom.common;

import android.content.Context;

import com.didi.sdk.tools.utils.ktx.AppHolderKt;

/**
 * The monitor's context: the app's one, given to ktx {@code init(context)} at start.
 */
public final class ContextHolder {

    private ContextHolder() {
    }

    public static Context getContext() {
        return AppHolderKt.getAppContext();
    }
}
