/*
 * Checks small web helpers: the FusionLog prefix, a cache key that drops the query only for html,
 * a user agent suffix added once, and the chain web view client passing errors and intercepted
 * responses through. It also checks the offline bundle interceptor. Each method builds its own
 * objects. request makes a plain GET WebResourceRequest for the client calls, and tmp gives the
 * offline package manager a fresh root per method.
 */
package web

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import org.robolectric.RuntimeEnvironment
import app.hybrid.cache.ResourceInterceptor
import app.logging.FusionLog
import chain.ChainWebViewHandler
import com.didi.onehybrid.android.core.FusionBaseWebView
import com.didi.sdk.foundation.hybrid.view.ChainWebViewClient
import com.didichuxing.pkg.download.OfflinePkgMgr
import hybrid.common.WebResourceResponse2
import hybrid.intercept.InterceptedResponse
import kb.InterceptedRequest
import offline.bundle.OfflineBundleInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sdk.base.service.LogSink
import web.hybrid.util.appendUA
import web.hybrid.util.getMD5Key
import webview.FusionWebView2
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WebUtilsTest {

    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun fusionLogPrefixesEntries() {
        val lines = mutableListOf<String>()
        FusionLog.setLogger(object : LogSink {
            // print is ignored; only log lines are collected.
            override fun print(message: String) {}
            override fun log(message: String) { lines.add(message) }
        })
        FusionLog.log("T", "m")
        // The tag and message are joined as [ Fusion ] tag : message.
        assertEquals("[ Fusion ] T : m", lines.last())
    }

    @Test
    fun htmlKeyIgnoresQueryOtherKeysDoNot() {
        // For .html URLs the query is left out of the key, so x=1 and x=2 share one key. For .js
        // the query changes the key.
        assertEquals("http://h/a.html?x=1".getMD5Key(), "http://h/a.html?x=2".getMD5Key())
        assertNotEquals("http://h/a.js?x=1".getMD5Key(), "http://h/a.js?x=2".getMD5Key())
    }

    @Test
    fun appendUaAddsOnce() {
        val view = FusionBaseWebView(RuntimeEnvironment.getApplication())
        view.appendUA("X")
        view.appendUA("X")
        val ua = view.getWebSettings().userAgentString
        // The first and last index of " X" match, so the second call found the suffix and added
        // nothing.
        assertEquals(ua.indexOf(" X"), ua.lastIndexOf(" X"))
        assert(ua.endsWith(" X"))
    }

    @Test
    fun httpErrorReachesChainWithStatus() {
        var status = 0
        val handler = object : ChainWebViewHandler() {
            override fun onReceivedHttpError(view: FusionWebView2?, request: hybrid.common.WebResourceRequest,
                                             errorResponse: WebResourceResponse2) {
                status = errorResponse.getStatusCode()
            }
        }
        // A platform 404 response goes in, and the handler sees it as WebResourceResponse2 with
        // the same status.
        val response = WebResourceResponse("text/html", "UTF-8", 404, "Not Found", emptyMap(), null)
        ChainWebViewClient(handler).onReceivedHttpError(null, request("http://h/x"), response)
        assertEquals(404, status)
    }

    @Test
    fun redirectAnsweredByChainIsInterceptedWithoutCrash() {
        val handler = object : ChainWebViewHandler() {
            override fun shouldInterceptRequest(view: FusionWebView2?, request: hybrid.common.WebResourceRequest?) =
                object : WebResourceResponse2 by WebResourceResponseAdapter(WebResourceResponse("text/html", "UTF-8", null)) {
                    override fun getExtraData(): Any? = null
                    override fun getStatusCode() = 302
                    override fun getReasonPhrase() = "Found"
                }
        }
        val response = ChainWebViewClient(handler).shouldInterceptRequest(null, request("http://h/x"))
        assertEquals("text/html", response!!.mimeType)
    }

    @Test
    fun offlineBundleServesPackagedFileElseProceeds() {
        // A file at h/b.js under the temporary root is the only packaged resource.
        File(tmp.root, "h/b.js").apply { parentFile!!.mkdirs(); writeText("js") }
        OfflinePkgMgr.getInstance().init(tmp.root)
        val proceeded = InterceptedResponse()
        // Each run wraps a fresh interceptor in a chain whose proceed returns the same proceeded
        // object, so a miss can be recognized by identity.
        fun run(url: String) = OfflineBundleInterceptor().intercept(object : ResourceInterceptor.Chain {
            override fun request() = InterceptedRequest(android.net.Uri.parse(url))
            override fun proceed(request: InterceptedRequest) = proceeded
        })
        // The query v=2 does not stop the URL from matching host h and path b.js. The hit is
        // marked with fusion_source offline and holds the file contents.
        val hit = run("http://h/b.js?v=2")!!
        assertEquals("offline", hit.headers!!["fusion_source"])
        assertEquals("js", String(hit.data!!))
        // c.js has no file, so the interceptor proceeds and returns the chain's response
        // unchanged.
        assertSame(proceeded, run("http://h/c.js"))
    }

    /**
     * Only the URL varies; the rest describes a main-frame GET with no redirect, gesture or
     * headers.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = android.net.Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
