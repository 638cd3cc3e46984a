/*
 * Supplies web views by first taking one from WebViewPool. On a miss, it builds a new
 * FusionBaseWebView around a MutableContextWrapper of the caller's context, and it logs whether
 * the pool was hit.
 */
package webview

import android.content.Context
import android.content.MutableContextWrapper
import android.view.View
import com.didi.onehybrid.android.core.FusionBaseWebView
import ab.WebViewFactory
import app.logging.FusionLog
import va.WebViewPool

/**
 * SDK WebView池默认的工厂类
 */
open class DefaultWebViewFactory : WebViewFactory {
    private val TAG = "FusionWebViewFactory"
    override fun createWebView(context: Context): FusionWebView2 {
        val fusionBaseWebView: FusionBaseWebView? = WebViewPool.acquire()
        val view: View? = fusionBaseWebView?.view
        var mContext: Context? = null

        if (fusionBaseWebView != null && view != null) {
            mContext = view.context
        }
        // A pooled view keeps the context it was built with. When that context is a
        // MutableContextWrapper, its base is switched to the caller's context before the view is
        // returned.
        if (mContext is MutableContextWrapper) {
            mContext.baseContext = context
        }
        FusionLog.log(TAG, "web pool is hit ${fusionBaseWebView != null}")
        return fusionBaseWebView ?: FusionBaseWebView(MutableContextWrapper(context))
    }
}
