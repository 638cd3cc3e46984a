/*
 * Carries a page URL, a title and the Activity to show it from, holding the Activity only weakly
 * so this object does not keep it from garbage collection.
 */
package com.didi.unifylogin.listener.pojo;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * webview
 */
public class WebViewModel {
    public String url;
    public String title;
    public WeakReference<Activity> activity;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns null once the Activity is collected; setActivity must run first, since the field
     * starts null.
     */
    public Activity getActivity() {
        return activity.get();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }
}
