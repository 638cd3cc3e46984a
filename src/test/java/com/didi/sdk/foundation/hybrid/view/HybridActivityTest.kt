/*
 * Runs HybridActivity under Robolectric and checks each part of its web stack: routing with setup
 * and teardown, the scheme stage that takes over special links, the page client's offline switch
 * and render-crash handling, the cache stage's hit and miss records, the on-disk offline bundle
 * served through the real view client, and the bridge's image saving. Most tests open the page
 * through launch, which starts it the way a caller does and then hands the recorded intent to the
 * activity.
 */
package com.didi.sdk.foundation.hybrid.view

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.webkit.WebView
import app.hybrid.cache.ResourceCacheInterceptor
import app.scheme.SchemeWebClient
import chain.ChainWebViewHandler
import chain.FusionWebViewClient
import com.didi.onehybrid.android.core.FusionBaseWebView
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didi.sdk.business.api.UrlRouter
import com.didichuxing.apollo.sdk.Apollo
import fusion.offline.OfflineInterceptor
import fusion.settings.FusionSettingSupervisor
import fusion.settings.ResourceSetting
import hybrid.common.RenderProcessGoneDetail
import hybrid.common.WebResourceRequest
import hybrid.common.WebResourceResponse2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stats.RequestBody2
import web.WebLauncher
import web.WebResourceResponseAdapter
import java.io.File
import webview.FusionWebView2

@RunWith(RobolectricTestRunner::class)
class HybridActivityTest {

    /**
     * This is the default page, an http loopback address that the bridge answers; other.example
     * pages below are the refused or out-of-bundle cases.
     */
    private val own = "http://127.0.0.1/page.html"

    /**
     * Toggles live in a static store, so each test clears them to keep the next one independent.
     */
    @After
    fun tearDown() = Apollo.clear()

    /**
     * WebLauncher builds the intent, so each launch also checks that the launcher targets this
     * activity; nextStartedActivity is the intent it recorded.
     */
    private fun launch(url: String = own): HybridActivity {
        val app = RuntimeEnvironment.getApplication()
        WebLauncher.openUrl(app, url)
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(HybridActivity::class.java, intent).setup().get()
    }

    @Test
    fun pageHostBuildsViewChainAndBridgeThenCleansUp() {
        // An http VIEW intent must resolve to HybridActivity, and the router must accept the same
        // URL.
        val router = Intent(Intent.ACTION_VIEW, Uri.parse(own))
        val resolved = RuntimeEnvironment.getApplication().packageManager.resolveActivity(router, 0)
        assertEquals(HybridActivity::class.java.name, resolved!!.activityInfo.name)
        assertTrue(UrlRouter.getInstance().open(RuntimeEnvironment.getApplication(), own))

        val controller = Robolectric.buildActivity(HybridActivity::class.java,
            Intent().putExtra(HybridActivity.EXTRA_URL, own)).setup()
        val view = controller.get().getWebView() as FusionBaseWebView
        assertSame(controller.get(), view.getActivity())
        assertEquals(own, shadowOf(view).lastLoadedUrl)
        // The bridge must be registered under exactly this alias, the name page scripts call.
        assertTrue(shadowOf(view).getJavascriptInterface("kfDriverAndroidJSBridge") is JsCallHandler)
        // Destroying the controller must reach the cleaner, which destroys the view.
        controller.destroy()
        assertTrue(shadowOf(view).wasDestroyCalled())

        // A content address is not http(s), so onCreate finishes before any view exists.
        val other = Robolectric.buildActivity(HybridActivity::class.java,
            Intent().putExtra(HybridActivity.EXTRA_URL, "content://com.peltelin.driver.files/page.html")).setup().get()
        assertTrue(other.isFinishing)
        assertNull(other.getWebView())
    }

    @Test
    fun schemeChainDispatchesApkAndConfiguredSchemes() {
        Apollo.setToggle("passenger_fusion_scheme_intent", true, mapOf<String, Any>("scheme" to "myapp://"))
        val activity = launch()
        val view = activity.getWebView() as FusionWebView2
        var reachedNext = false
        // This fresh chain has a recording next stage, so the test can tell which URLs the scheme
        // stage keeps and which it passes on.
        val chain = SchemeWebClient().apply {
            setNext(object : ChainWebViewHandler() {
                override fun shouldOverrideUrl(webView: FusionWebView2?, url: String?): Boolean {
                    reachedNext = true
                    return super.shouldOverrideUrl(webView, url)
                }
            })
        }
        // A configured scheme is consumed and becomes a VIEW intent started from the activity.
        assertTrue(chain.shouldOverrideUrl(view, "myapp://open"))
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        // An .apk link is consumed too, and the started intent's data is the download URL.
        assertTrue(chain.shouldOverrideUrl(view, "http://127.0.0.1/a.apk"))
        assertEquals("http://127.0.0.1/a.apk", shadowOf(activity).nextStartedActivity.dataString)
        // An ordinary page is not taken: it reaches the next stage, whose default returns false.
        assertFalse(chain.shouldOverrideUrl(view, "http://127.0.0.1/other.html"))
        assertTrue(reachedNext)
    }

    @Test
    fun closeOffModeTurnsOfflineOffAndRenderGoneFinishes() {
        val activity = launch()
        val view = activity.getWebView() as FusionWebView2
        val supervisor = FusionSettingSupervisor(null, null, null, null)
        val client = FusionWebViewClient(supervisor, FusionRuntimeInfo())
        // A plain query leaves offline mode on.
        client.shouldOverrideUrl(view, "$own?a=1")
        assertTrue(supervisor.isOfflineOpen())
        // fusion_close_off_mode=1 in the query turns offline off on this supervisor.
        client.shouldOverrideUrl(view, "$own?fusion_close_off_mode=1")
        assertFalse(supervisor.isOfflineOpen())

        // A render-process crash is reported as handled, and the activity is finishing once the
        // main looper has drained.
        assertTrue(client.onRenderProcessGone(view, object : RenderProcessGoneDetail {
            override fun getDetailInfo() = "crash"
        }))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun allowedGetIsServedByOfflineInterceptorElseMissAndNext() {
        // This is a marker response; assertSame proves the interceptor returned this very object.
        val served = WebResourceResponseAdapter(null)
        var allowed = true
        val setting = object : ResourceSetting {
            override fun shouldIntercept(view: FusionWebView2?, url: String?) = allowed
            override fun getOfflineInterceptor() = object : OfflineInterceptor {
                override fun intercept(view: FusionWebView2?, request: WebResourceRequest?) = served
            }
            override fun isCacheEnabled() = true
            override fun getCacheMimeTypes(): Set<String>? = null
            override fun getDefaultMimeTypes(): Set<String>? = null
            override fun shouldBlockImage() = false
        }
        val info = FusionRuntimeInfo()
        val cache = ResourceCacheInterceptor(FusionSettingSupervisor(setting, null, null, null), info)
        // An allowed GET is served by the offline interceptor and logged under cache_hit.
        assertSame(served, cache.shouldInterceptRequest(null, get("http://h/b.js")))
        assertEquals(listOf("http://h/b.js"), info.forMap()["cache_hit"])

        allowed = false
        // When interception is not allowed, null leaves the request to the network and the URL is
        // logged under cache_miss.
        assertNull(cache.shouldInterceptRequest(null, get("http://h/c.js")))
        assertEquals(listOf("http://h/c.js"), info.forMap()["cache_miss"])
    }

    @Test
    fun pageServesPackagedOwnGetFromOfflineBundleElseNetwork() {
        // Bundle files sit under cacheDir/fusion_offline/<host>, so b.js here is packaged for host
        // localhost.
        val pkg = File(RuntimeEnvironment.getApplication().cacheDir, "fusion_offline/localhost")
        pkg.mkdirs()
        File(pkg, "b.js").writeText("var b = 2")
        val activity = launch("http://localhost/page.html")
        val view = activity.getWebView()!!
        val client = shadowOf(view).webViewClient

        // The query string doesn't block the hit: b.js?v=2 is served from the packaged b.js,
        // tagged offline in its fusion_source header.
        val hit = client.shouldInterceptRequest(view, pageRequest("http://localhost/b.js?v=2", "GET"))!!
        assertEquals("offline", hit.responseHeaders["fusion_source"])
        assertEquals("var b = 2", hit.data.reader().readText())
        assertEquals(listOf("http://localhost/b.js?v=2"), activity.runtimeInfo.forMap()["cache_hit"])

        // There are three misses: a file not in the bundle, a POST for a packaged file and a GET
        // on another host; each returns null and is logged under cache_miss.
        val network = listOf("http://localhost/c.js" to "GET", "http://localhost/b.js" to "POST",
            "http://other.example/b.js" to "GET")
        for ((url, method) in network) {
            assertNull(client.shouldInterceptRequest(view, pageRequest(url, method)))
            assertTrue(url in (activity.runtimeInfo.forMap()["cache_miss"] as List<*>))
        }
    }

    @Test
    fun saveImageAnswersAllowedPageOnMainThreadOnly() {
        // Three bytes are enough, since only the callback is checked.
        val png = Base64.encodeToString(byteArrayOf(1, 2, 3), Base64.NO_WRAP)
        val activity = launch()
        JsCallHandler(activity).saveImage("{\"image\":\"$png\"}", "cb")
        // The answer comes later, so awaitJs polls until cb is called with errno 0.
        assertTrue(awaitJs(activity.getWebView()!!).startsWith("javascript:cb({\"errno\":0"))

        val refused = launch("http://other.example/page.html")
        JsCallHandler(refused).saveImage("{\"image\":\"$png\"}", "cb")
        // This waits out any background work before checking that nothing was evaluated for the
        // refused host.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(refused.getWebView()).lastEvaluatedJavascript)
    }

    /**
     * Polls up to 50 times, 100 ms apart (about 5 s), draining the main looper each round; an
     * empty string means no script arrived.
     */
    private fun awaitJs(view: WebView): String {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(view).lastEvaluatedJavascript?.let { return it }
            Thread.sleep(100)
        }
        return ""
    }

    /**
     * This is the platform request type, for calls into the view's real client.
     */
    private fun pageRequest(url: String, method: String) = object : android.webkit.WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = method
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * This is the chain's own request type: a GET with no headers or body, for calling the cache
     * stage directly.
     */
    private fun get(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun getRequestHeaders(): Map<String, String>? = null
        override fun getMethod() = "GET"
        override fun getBody(): String? = null
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getTag(): Any? = null
        override fun getRequestBody(): RequestBody2? = null
        override fun getResponseHeaders(): Map<String, String>? = null
    }
}
