/*
 * Wraps a WebResourceRequest and answers each query by calling the same method on the wrapped
 * request. Each result, null included, is returned unchanged.
 */
package hybrid.common

import android.net.Uri
import stats.RequestBody2

class ForwardingWebResourceRequest(private val delegate: WebResourceRequest) : WebResourceRequest {

    override fun getUrl(): Uri? {
        return delegate.getUrl()
    }

    override fun isForMainFrame(): Boolean {
        return delegate.isForMainFrame()
    }

    override fun getRequestHeaders(): Map<String, String>? {
        return delegate.getRequestHeaders()
    }

    override fun getMethod(): String? {
        return delegate.getMethod()
    }

    /**
     * Both body accessors are forwarded separately, so they match only as far as the wrapped
     * request keeps them in step.
     */
    override fun getBody(): String? {
        return delegate.getBody()
    }

    override fun isRedirect(): Boolean {
        return delegate.isRedirect()
    }

    override fun hasGesture(): Boolean {
        return delegate.hasGesture()
    }

    override fun getTag(): Any?  {
        return delegate.getTag()
    }

    override fun getRequestBody(): RequestBody2? {
        return delegate.getRequestBody()
    }

    override fun getResponseHeaders(): Map<String, String>? {
        return delegate.getResponseHeaders()
    }

}
