/*
 * Lets the hybrid chain and its utilities load URLs, run scripts and read settings without
 * depending on one WebView class.
 */
package webview;

import android.app.Activity;
import android.view.View;
import android.webkit.WebSettings;

import hybrid.common.ValueCallback2;

/**
 * The hybrid page's WebView as the chain and utilities use it (FusionBaseWebView is the one
 * implementation).
 */
public interface FusionWebView2 {

    View getView();

    /** The activity the view runs in, or null. */
    Activity getActivity();

    String getUrl();

    void loadUrl(String url);

    WebSettings getWebSettings();

    /**
     * The callback receives the script's result.
     */
    void evaluateJavascript(String script, ValueCallback2<String> callback);
}
