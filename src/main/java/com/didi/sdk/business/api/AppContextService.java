/*
 * Declares the context lookups a binding supplies; callers reach the bound implementation through
 * AppContextLocator.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * Context lookups that the app binds ({@code @VendorBinding}) for the business layer.
 */
public interface AppContextService {
    Context getAppContext();

    Application getApplication();

    /**
     * Typed as FragmentActivity, while getTopActivity may return any Activity.
     */
    FragmentActivity getCurrentActivity();

    List<Activity> getActivities();

    Activity getTopActivity();
}
