/*
 * Turns a url into an ACTION_VIEW intent and starts whichever activity the system resolves for it.
 * The boolean result tells the caller whether one was started. The single shared instance holds no
 * state, and openUrl and jump pass straight to open, so all three behave the same.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens a url (web page or app scheme) in whatever activity handles it.
 */
public final class UrlRouter {

    private static final UrlRouter INSTANCE = new UrlRouter();

    private UrlRouter() {
    }

    public static UrlRouter getInstance() {
        return INSTANCE;
    }

    /** Returns whether an activity was started for the url. */
    public boolean open(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A non-Activity context such as the application cannot start an activity without
        // FLAG_ACTIVITY_NEW_TASK, while an Activity keeps the new screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            BusinessApiProvider.getLogger().warn("UrlRouter: nothing opens " + url, e);
            return false;
        }
    }

    public boolean openUrl(Context context, String url) {
        return open(context, url);
    }

    public boolean jump(Context context, String url) {
        return open(context, url);
    }
}
