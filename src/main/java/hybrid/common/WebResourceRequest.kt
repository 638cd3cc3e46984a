/*
 * Declares what a handler can read about a page's resource request: its URL, frame, headers,
 * method and body, its redirect and gesture flags, its request statistics and its response
 * headers.
 */
package hybrid.common

import android.net.Uri
import stats.RequestBody2

/**
 * A resource request of a page, as the chain handlers see it.
 */
interface WebResourceRequest {
    fun getUrl(): Uri?

    fun isForMainFrame(): Boolean

    fun getRequestHeaders(): Map<String, String>?

    fun getMethod(): String?

    fun getBody(): String?

    fun isRedirect(): Boolean

    fun hasGesture(): Boolean

    fun getTag(): Any?

    fun getRequestBody(): RequestBody2?

    fun getResponseHeaders(): Map<String, String>?
}
