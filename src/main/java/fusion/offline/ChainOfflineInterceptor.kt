/*
 * Adapts a ResourceInterceptor to the offline-interceptor contract. The page's URL is wrapped as
 * an InterceptedRequest, the interceptor runs against a one-link chain, and any response it builds
 * is rebuilt as a platform response wrapped for the page.
 */
package fusion.offline

import android.webkit.WebResourceResponse
import app.hybrid.cache.ResourceInterceptor
import hybrid.common.WebResourceRequest
import hybrid.common.WebResourceResponse2
import hybrid.intercept.InterceptedResponse
import kb.InterceptedRequest
import web.WebResourceResponseAdapter
import webview.FusionWebView2

/**
 * Runs a ResourceInterceptor over the page's request. Proceeding goes on to the network, so it
 * gives null and the page loads the resource itself.
 */
class ChainOfflineInterceptor(private val interceptor: ResourceInterceptor) : OfflineInterceptor {

    override fun intercept(view: FusionWebView2?, request: WebResourceRequest?): WebResourceResponse2? {
        val pageRequest = InterceptedRequest(request?.getUrl())
        val response = interceptor.intercept(object : ResourceInterceptor.Chain {
            override fun request(): InterceptedRequest = pageRequest

            override fun proceed(request: InterceptedRequest): InterceptedResponse? = null
        }) ?: return null
        // Only the MIME type, encoding, body bytes and headers are copied; the bytes are read
        // through a new stream, and missing data gives a null stream.
        val platform = WebResourceResponse(response.mimeType, response.encoding, response.data?.inputStream())
        @Suppress("UNCHECKED_CAST")
        platform.responseHeaders = response.headers as Map<String, String>?
        return WebResourceResponseAdapter(platform)
    }
}
