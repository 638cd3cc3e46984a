/*
 * Serves a WebView's GET requests from a local cache or from offline interceptors before the
 * chain's default handling runs. shouldInterceptRequest logs the URL, then requires that the
 * method is GET and that the settings supervisor allows interception for this view and URL. It
 * asks fetchCached first and, if that gives nothing, each registered offline interceptor. A
 * response that is found is returned directly after a hit is recorded in the runtime info.
 * Otherwise a miss is recorded and the request falls through to the superclass handler.
 */
package app.hybrid.cache

import android.content.Context
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import hybrid.common.WebResourceRequest
import hybrid.common.WebResourceResponse2
import chain.ChainWebViewHandler
import app.logging.FusionLog
import java.util.Locale
import fusion.settings.FusionSettingSupervisor
import webview.FusionWebView2

class ResourceCacheInterceptor(private val context: FusionSettingSupervisor,
                               private val fusionRuntimeInfo: FusionRuntimeInfo) : ChainWebViewHandler(){

    private val TAG = "ResourceCacheItem"

    /**
     * As written this always returns null, so any response served here comes from the offline
     * interceptors.
     */
    private fun fetchCached(url: String?, headers: Map<String, String>?,
                            activity: Context?): WebResourceResponse2? {
        return null
    }

    override fun shouldInterceptRequest(
        view: FusionWebView2?,
        request: WebResourceRequest?
    ): WebResourceResponse2? {
        FusionLog.log(
            TAG,
            "shouldInterceptRequest enter ... ,url is " + request?.getUrl().toString()
        )
        try {
            val url = request?.getUrl()?.toString()
            // Upper-casing lets a lowercase "get" match too; a null request gives a null method,
            // which skips interception.
            val method: String? = request?.getMethod()?.uppercase(Locale.getDefault())
            if ("GET" == method
                && context.shouldInterceptOnView(view, url)
            ) {
                val headers = request?.getRequestHeaders()
                if (url != null) {
                    var cached = fetchCached(url, headers, view?.getActivity())
                    if (cached == null && !context.getOfflineInterceptors().isNullOrEmpty()) {
                        // Every interceptor is called even after one answers, and each non-null
                        // result replaces the previous one, so the last non-null wins: if A
                        // returns r1, B returns null and C returns r2, then r2 is served.
                        for (interceptor in context.getOfflineInterceptors()!!) {
                            val temp = interceptor.intercept(view, request)
                            if (temp != null) {
                                cached = temp
                            }
                        }
                    }
                    if (null != cached) {
                        fusionRuntimeInfo.recordCacheHit(url)
                    } else {
                        fusionRuntimeInfo.recordCacheMiss(url)
                    }
                    if (cached != null) {
                        return cached
                    }
                }
            }
            if (url != null) {
                fusionRuntimeInfo.recordCacheMiss(url)
            }
        } catch (ex: Throwable) {
            // Anything thrown by the supervisor or an interceptor is caught, so the WebView still
            // gets the default handling below.
            ex.printStackTrace()
        }
        return super.shouldInterceptRequest(view, request)
    }


    companion object {
        private var EXCEPTION_COUNT = 0
    }
}
