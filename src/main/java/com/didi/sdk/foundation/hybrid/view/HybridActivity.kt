/*
 * Loads one http(s) page and closes at once on any other address. One handler chain serves as both
 * the page client and the chrome client, and runtimeInfo is shared by its metrics and cache
 * stages, so their hit and miss records land in one object. onDestroy hands the view to the
 * cleaner and clears the field, so getWebView returns null afterwards.
 */
package com.didi.sdk.foundation.hybrid.view

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import app.hybrid.cache.ResourceCacheInterceptor
import app.scheme.SchemeWebClient
import chain.ChainWebViewHandler
import chain.FusionWebViewClient
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.peltelin.driver.util.AppUtils
import fusion.settings.FusionSettingSupervisor
import hybrid.util.WebViewCleaner
import webview.DefaultWebViewFactory

/**
 * Shows one http(s) web page (EXTRA_URL, or the VIEW intent's data; any other address closes the
 * page) in a WebView from DefaultWebViewFactory, with the handler chain (scheme jumps, then page
 * metrics and offline, then the resource cache) and the JS bridge.
 */
class HybridActivity : Activity(), HybridContainer {

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_HYBRID_ID = "hybrid_id"
    }

    private var webView: WebView? = null
    val runtimeInfo = FusionRuntimeInfo()
    override var hybridModel: HybridModel? = null
        private set

    override fun getActivity(): Activity = this

    override fun getWebView(): WebView? = webView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EXTRA_URL wins over the intent data, so a launch that carries both loads the extra.
        val url = (intent.getStringExtra(EXTRA_URL) ?: intent.dataString).orEmpty()
        if (!AppUtils.isHttpUrl(url)) {
            finish()
            // Returning here leaves webView and hybridModel null, which is what getWebView reports
            // for a rejected launch.
            return
        }
        // Without EXTRA_HYBRID_ID, the URL itself serves as the id.
        hybridModel = HybridModel(url, intent.getStringExtra(EXTRA_HYBRID_ID) ?: url)
        val fusionView = DefaultWebViewFactory().createWebView(this)
        val view = fusionView.getView() as WebView
        webView = view
        setContentView(view)
        view.settings.javaScriptEnabled = true
        val chain = buildChain()
        view.webViewClient = ChainWebViewClient(chain)
        view.webChromeClient = ChainWebChromeClient(chain)
        view.addJavascriptInterface(JsCallHandler(this), JsCallHandler.JsCallHandlerAlias)
        view.loadUrl(url)
    }

    private fun buildChain(): ChainWebViewHandler {
        // The same supervisor goes to both FusionWebViewClient and ResourceCacheInterceptor, so
        // the two stages read one set of settings.
        val supervisor = FusionSettingSupervisor(null, null, null, null)
        val head = SchemeWebClient()
        val client = FusionWebViewClient(supervisor, runtimeInfo)
        // The order is scheme jumps first, then the page client, then the cache stage at the tail.
        head.setNext(client)
        client.setNext(ResourceCacheInterceptor(supervisor, runtimeInfo))
        return head
    }

    override fun onDestroy() {
        // The view is cleaned before super.onDestroy runs.
        WebViewCleaner.destroy(webView)
        webView = null
        super.onDestroy()
    }
}
