/*
 * Answers web resource requests from offline packages when the offline bundle state is
 * initialized. The URL's path, without any query, is looked up through OfflinePkgMgr. On a hit,
 * the file is read into an OfflineResponse with a MIME type derived from the URL and headers that
 * mark the offline source and allow any origin. On a miss, or when the URL is empty or the state
 * is not initialized, the request passes to the next interceptor through chain.proceed. Both paths
 * record the hit flag and the elapsed milliseconds on the request body, if one exists.
 */
package offline.bundle

import app.hybrid.cache.ResourceInterceptor
import app.logging.FusionLog
import com.didichuxing.pkg.download.OfflinePkgMgr
import hybrid.intercept.InterceptedResponse
import hybrid.intercept.OfflineResponse
import java.io.InputStream
import java.net.URLDecoder
import java.util.HashMap
import web.hybrid.util.getMimeType

class OfflineBundleInterceptor:ResourceInterceptor {

    private val tag = "OfflineBundleInterceptor"
    override fun intercept(chain: ResourceInterceptor.Chain): InterceptedResponse? {
        val request = chain.request()
        val reqStart = System.currentTimeMillis()
        val url = request.getUrl()?.toString() ?: ""
        var fileInputStream: InputStream? = null
        if (url.isNotEmpty() && OfflineBundleState.isInitialized()) {
            val decodeUrl = URLDecoder.decode(url, "UTF-8")
            // With no '?', the raw undecoded URL is used; otherwise the decoded prefix is used, so
            // "a%20b.js?v=1" becomes "a b.js".
            var reqPath = url
            val index = decodeUrl.indexOf("?")
            if (index != -1) {
                reqPath = decodeUrl.substring(0, index)
            }
            fileInputStream = OfflinePkgMgr.getInstance().getPkgOffline(reqPath)
            FusionLog.log(tag, "try get Offline bundle path:$reqPath")
        } else {
            FusionLog.log(tag, "url is empty or OfflineBundle is not init")
        }
        if (fileInputStream != null) {
            val response = OfflineResponse()
            response.encoding = "UTF-8"
            val mimeType = getMimeType(url)
            FusionLog.log(tag, "request url mimeType is $mimeType")
            response.mimeType = mimeType
            // use reads the whole stream into memory and closes it before the response is
            // returned.
            response.data = fileInputStream.use { it.readBytes() }
            response.statusCode = 1
            val headers = HashMap<String?, String?>()
            headers["fusion_source"] = "offline"
            headers["Access-Control-Allow-Origin"] = "*"
            response.headers = headers
            FusionLog.log(tag, "offline bundle hit  $url")
            request.requestBody?.setOfflineHit(1)
            request.requestBody?.setElapsedTime(System.currentTimeMillis() - reqStart)
            return response
        }
        // Reached on any miss, including an empty URL or uninitialized state.
        request.requestBody?.setOfflineHit(0)
        request.requestBody?.setElapsedTime(System.currentTimeMillis() - reqStart);
        return chain.proceed(request);
    }
}
