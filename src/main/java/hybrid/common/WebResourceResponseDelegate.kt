/*
 * Implements WebResourceResponse2 by forwarding each call, getExtraData included, straight to the
 * wrapped instance, with no state or logic of its own. Setters therefore change the wrapped
 * object, and getters read its current values.
 */
package hybrid.common

import java.io.InputStream

/**
 * The wrapped response is fixed at construction, and every call reads or writes it directly rather
 * than through a copy.
 */
class WebResourceResponseDelegate(private val delegate: WebResourceResponse2) : WebResourceResponse2 {
    override fun setStatusCodeAndReasonPhrase(
        statusCode: Int,
        reasonPhrase: String
    ) {
        // Status code and reason phrase are passed on together in one call, as the wrapped
        // interface takes them.
        delegate.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase)
    }

    override fun getData(): InputStream? {
        return delegate.getData()
    }

    override fun getStatusCode(): Int {
        return delegate.getStatusCode()
    }

    override fun setEncoding(encoding: String?) {
        delegate.setEncoding(encoding)
    }

    override fun setHeaders(headers: Map<String, String>?) {
        delegate.setHeaders(headers)
    }

    override fun setData(data: InputStream?) {
        delegate.setData(data)
    }

    override fun setMimeType(mimeType: String?) {
        delegate.setMimeType(mimeType)
    }

    override fun getExtraData(): Any? {
        return delegate.getExtraData()
    }

    override fun getMimeType(): String? {
        return delegate.getMimeType()
    }

    override fun getHeaders(): Map<String, String>? {
        return delegate.getHeaders()
    }

    override fun getReasonPhrase(): String? {
        return delegate.getReasonPhrase()
    }

    override fun getEncoding(): String? {
        return delegate.getEncoding()
    }

}
