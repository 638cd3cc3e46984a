/*
 * Callers pass the Context the view is built with and receive a FusionWebView2.
 */
package ab

import android.content.Context
import webview.FusionWebView2

/** Makes the WebView a hybrid page runs in. */
interface WebViewFactory {
    fun createWebView(context: Context): FusionWebView2
}
