/*
 * Declares a mutable resource response that a handler can build or rewrite: status and reason,
 * MIME type, encoding, headers and body stream, plus ExtraDataProvider's extra data.
 */
package hybrid.common

import java.io.InputStream

/**
 * A resource response of a page, as the chain handlers see it.
 */
interface WebResourceResponse2 : ExtraDataProvider {
    fun setStatusCodeAndReasonPhrase(statusCode: Int, reasonPhrase: String)

    fun getData(): InputStream?

    fun getStatusCode(): Int

    fun setEncoding(encoding: String?)

    fun setHeaders(headers: Map<String, String>?)

    fun setData(data: InputStream?)

    fun setMimeType(mimeType: String?)

    fun getMimeType(): String?

    fun getHeaders(): Map<String, String>?

    fun getReasonPhrase(): String?

    fun getEncoding(): String?
}
