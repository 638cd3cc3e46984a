package web

import android.os.Build
import android.webkit.WebResourceResponse
import androidx.annotation.RequiresApi
import hybrid.common.WebResourceResponse2
import java.io.InputStream

/**
 * Wraps a response that may be null. Getters then return null and setters do nothing, so callers
 * need no null checks of their own.
 */
class WebResourceResponseAdapter(private val response: WebResourceResponse?) : WebResourceResponse2 {

    override val origin: Any?
        get() = response

    override val encoding: String?
        get() = response?.encoding

    override val mimeType: String?
        get() = response?.mimeType

    @get:RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override val reasonPhrase: String?
        get() = response?.reasonPhrase

    @get:RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override val responseHeaders: Map<String, String>?
        get() = response?.responseHeaders

    /**
     * Yields -1 when no response is wrapped, since this Int cannot be null; callers should read -1
     * as "no status", not as an HTTP code.
     */
    @get:RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override val statusCode: Int
        get() = response?.statusCode ?: -1

    override fun setEncoding(encoding: String?) {
        response?.setEncoding(encoding)
    }

    override fun getData(): InputStream? {
        return response?.data
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun setStatusAndReason(statusCode: Int, reasonPhrase: String) {
        response?.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase)
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun setResponseHeaders(headers: Map<String, String>?) {
        response?.responseHeaders = headers
    }

    override fun setData(data: InputStream?) {
        response?.data = data
    }

    override fun setMimeType(mimeType: String?) {
        response?.setMimeType(mimeType)
    }
}
