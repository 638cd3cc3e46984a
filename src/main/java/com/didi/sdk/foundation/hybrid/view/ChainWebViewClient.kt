/*
 * Adapts platform WebView callbacks to a ChainWebViewHandler. Each override casts the view to
 * FusionWebView2, which gives null for any other WebView, wraps platform request and response
 * objects in adapters, and passes the call on. Responses the chain supplies travel the other way
 * and are turned back into the platform type by toPlatform. ChainWebChromeClient does the same for
 * progress and page title.
 */
package com.didi.sdk.foundation.hybrid.view

import android.graphics.Bitmap
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import chain.ChainWebViewHandler
import hybrid.common.WebResourceResponse2
import web.WebResourceRequestAdapter
import web.WebResourceResponseAdapter
import webview.FusionWebView2

/** Hands the platform WebView's page events to the handler chain. */
class ChainWebViewClient(private val chain: ChainWebViewHandler) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        chain.shouldOverrideUrl(view as? FusionWebView2, request?.url?.toString())

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // Without a request there is nothing to wrap, so null lets the platform load the resource
        // itself.
        if (request == null) return null
        return chain.shouldInterceptRequest(view as? FusionWebView2, WebResourceRequestAdapter(request))?.toPlatform()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        chain.onPageStarted(view as? FusionWebView2, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        chain.onPageFinished(view as? FusionWebView2, url)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest, errorResponse: WebResourceResponse?) {
        chain.onReceivedHttpError(view as? FusionWebView2, WebResourceRequestAdapter(request),
            WebResourceResponseAdapter(errorResponse))
    }

    /**
     * Only whether the renderer crashed reaches the chain, as text such as "didCrash=true"; the
     * chain's boolean tells the platform whether the app dealt with the lost renderer.
     */
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean =
        chain.onRenderProcessGone(view as? FusionWebView2, object : hybrid.common.RenderProcessGoneDetail {
            override fun getDetailInfo(): String = "didCrash=${detail?.didCrash()}"
        })

    /**
     * A response whose extra data already holds a platform WebResourceResponse is returned as is;
     * otherwise one is built from its MIME type, encoding and data stream.
     */
    private fun WebResourceResponse2.toPlatform(): WebResourceResponse {
        (getExtraData() as? WebResourceResponse)?.let { return it }
        val response = WebResourceResponse(getMimeType(), getEncoding(), getData())
        val status = getStatusCode()
        // The platform throws for a status below 100, above 599 or in the 3xx range, so such codes
        // are left unset and the response keeps its default; e.g. 302 skips this step, while 404
        // is set with its reason phrase, or "OK" when there is none.
        if (status in 100..599 && status !in 300..399) {
            response.setStatusCodeAndReasonPhrase(status, getReasonPhrase() ?: "OK")
        }
        // Headers are copied whether or not a status was set.
        response.responseHeaders = getHeaders()
        return response
    }
}

/** Hands the platform WebView's progress and title to the handler chain. */
class ChainWebChromeClient(private val chain: ChainWebViewHandler) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        chain.onProgressChanged(view as? FusionWebView2, newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        chain.onReceivedTitle(view as? FusionWebView2, title)
    }
}
