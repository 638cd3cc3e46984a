/*
 * Stand-in for the hybrid container SDK's base WebView (com.didi.onehybrid): a platform WebView
 * that is the app's FusionWebView2. It names an app type, so it is compiled with the app.
 */
package com.didi.onehybrid.android.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.webkit.WebSettings;

import com.didi.onehybrid.container.FusionWebView;

import hybrid.common.ValueCallback2;
import webview.FusionWebView2;

/**
 * Acts as both the container's WebView and the app's FusionWebView2, so each FusionWebView2 method
 * maps onto the platform WebView this class already is.
 */
public class FusionBaseWebView extends FusionWebView implements FusionWebView2 {

    public FusionBaseWebView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // The view to attach is this WebView itself.
        return this;
    }

    @Override
    public Activity getActivity() {
        // Walks down the ContextWrapper chain until an Activity turns up. For a
        // ContextThemeWrapper around an Activity, the second step finds it. An application context
        // ends the walk at a base that is not a wrapper, and the result is null.
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    @Override
    public WebSettings getWebSettings() {
        return getSettings();
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback2<String> callback) {
        // Adapts ValueCallback2 to the platform's ValueCallback through a method reference. A null
        // callback is passed on as null, so no result is delivered.
        evaluateJavascript(script, callback == null ? null : callback::onReceiveValue);
    }
}
