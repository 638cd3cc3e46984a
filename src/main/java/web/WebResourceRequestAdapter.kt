/*
 * Forwards the platform request's URL, method, headers, frame and gesture flags. Body, request
 * body and response headers are reported as null.
 */
package web

import android.net.Uri
import android.webkit.WebResourceRequest
import hybrid.common.WebResourceRequest as WebResourceRequest2
import stats.RequestBody2

/** A platform resource request as the chain sees it; the platform gives no body. */
class WebResourceRequestAdapter(private val request: WebResourceRequest) : WebResourceRequest2 {

    override fun getUrl(): Uri? = request.url

    override fun isForMainFrame(): Boolean = request.isForMainFrame

    override fun getRequestHeaders(): Map<String, String>? = request.requestHeaders

    override fun getMethod(): String? = request.method

    /**
     * WebResourceRequest exposes no body, so both body getters return null rather than an empty
     * value.
     */
    override fun getBody(): String? = null

    override fun isRedirect(): Boolean = request.isRedirect

    override fun hasGesture(): Boolean = request.hasGesture()

    /**
     * The tag is the wrapped platform request itself, so a caller can get it back.
     */
    override fun getTag(): Any? = request

    override fun getRequestBody(): RequestBody2? = null

    override fun getResponseHeaders(): Map<String, String>? = null
}
