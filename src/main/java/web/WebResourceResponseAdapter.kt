/*
 * Adapts an Android WebResourceResponse to the WebResourceResponse2 interface, forwarding each
 * getter and setter so callers can read and rewrite its encoding, MIME type, status, headers and
 * body stream. With a null wrapped response, getters return null, the status code returns -1, and
 * setters do nothing.
 */
package web

import android.os.Build
import android.webkit.WebResourceResponse
import androidx.annotation.RequiresApi
import hybrid.common.WebResourceResponse2
import java.io.InputStream

class WebResourceResponseAdapter(private val response: WebResourceResponse?) : WebResourceResponse2 {

    /**
     * Exposes the wrapped platform response itself, for callers that need the WebView object
     * behind this view.
     */
    override fun getExtraData(): Any? = response

    override fun getEncoding(): String? = response?.encoding

    override fun getMimeType(): String? = response?.mimeType

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun getReasonPhrase(): String? = response?.reasonPhrase

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun getHeaders(): Map<String, String>? = response?.responseHeaders

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun getStatusCode(): Int = response?.statusCode ?: -1

    override fun setEncoding(encoding: String?) {
        response?.setEncoding(encoding)
    }

    override fun getData(): InputStream? {
        return response?.data
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun setStatusCodeAndReasonPhrase(statusCode: Int, reasonPhrase: String) {
        response?.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase)
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun setHeaders(headers: Map<String, String>?) {
        // Sets the given map as the response's headers, replacing the ones it had rather than
        // merging with them.
        response?.responseHeaders = headers
    }

    override fun setData(data: InputStream?) {
        response?.data = data
    }

    override fun setMimeType(mimeType: String?) {
        response?.setMimeType(mimeType)
    }
}
