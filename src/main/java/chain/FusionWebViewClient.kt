/*
 * Extends a chained WebView handler so that it injects a page metrics script, chooses
 * offline-bundle mode for each navigated URL, and reports performance and render-process crashes.
 * All runtime values come from the shared FusionRuntimeInfo map and its misc supervisor.
 * onPageStarted records the main URL and clears the once-per-page flag. onProgressChanged
 * re-injects metrics while the dispatch switch is on and its counter lasts. onPageFinished injects
 * again and schedules the performance report once per page. shouldOverrideUrl caches the parsed
 * URL parameters, sets the offline flag, and either reloads the URL itself or defers to the parent
 * handler.
 */
package chain

import android.graphics.Bitmap
import cache.UrlMapCache
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didichuxing.omega.sdk.Omega
import fusion.settings.FusionSettingSupervisor
import app.hook.PluginHost
import hybrid.common.RenderProcessGoneDetail
import hybrid.common.ValueCallback2
import app.logging.FusionLog
import util.Util
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import webview.FusionWebView2

internal class FusionWebViewClient(
    private val context: FusionSettingSupervisor,
    private val fusionRuntimeInfo: FusionRuntimeInfo
) : ChainWebViewHandler() {

    private val TAG = "OthersItem"

    /**
     * Limits progress-driven injections to five over this client's lifetime. Nothing here resets
     * it, so after five injections only page start and finish inject.
     */
    private val injectJsTime = AtomicInteger(5)

    /**
     * Cleared in onPageStarted and set by the first onPageFinished, so repeated finish callbacks
     * for one load report and inject only once.
     */
    private val injectRecord = AtomicBoolean(false)

    override fun onProgressChanged(webView: FusionWebView2?, newProgress: Int) {
        super.onProgressChanged(webView, newProgress)
        // Only a stored Boolean true enables injection; a missing key or any other value skips it.
        val openDispatch = fusionRuntimeInfo.forMap()["scheme_dispatch"]
        if (openDispatch == true) {
            if (injectJsTime.get() > 0) {
                Util.loadJavascript(
                    webView,
                    buildMetricsScript(fusionRuntimeInfo.miscSupervisor().mainUrl())
                )
                injectJsTime.decrementAndGet()
            }
        }
    }

    override fun onPageStarted(webView: FusionWebView2?, url: String?) {
        // Network images stay blocked from page start until onPageFinished lifts the block, but
        // only when the supervisor asks for it.
        if (context.shouldBlockImage()) {
            webView?.getWebSettings()?.blockNetworkImage = true
        }
        injectRecord.set(false)
        Util.loadJavascript(webView, buildMetricsScript(url))
        if (url != null) {
            fusionRuntimeInfo.miscSupervisor().swapMainUrl(url)
        }
        super.onPageStarted(webView, url)
    }

    /**
     * Returns a javascript: URL that rebuilds window.FKMetrics from the start time and runtime map
     * entries, or an empty string if building it throws.
     */
    private fun buildMetricsScript(url: String?): String {
        try {
            val timeStamp = fusionRuntimeInfo.miscSupervisor().retrieveStartTime()
            // Missing entries default to the text null or to -1. Every value except the load time
            // is inserted inside single quotes, so a missing launch_state becomes '-1'.
            val behaviorId = fusionRuntimeInfo.forMap()["behavior_id"] ?: "null"
            val launchState = fusionRuntimeInfo.forMap()["launch_state"] ?: -1
            val netState = fusionRuntimeInfo.forMap()["net_state"] ?: -1
            val brand = fusionRuntimeInfo.forMap()["brand"] ?: "null"
            val asyncLoad = fusionRuntimeInfo.forMap()["async_load"] ?: -1
            val loginState = fusionRuntimeInfo.forMap()["login_state"] ?: -1
            val priorStartWeb = fusionRuntimeInfo.forMap()["prior_start_web"] ?: -1
            return String.format(
                "javascript:(function () { \n" +
                        "                             window.FKMetrics={}; \n" +
                        "                              window.FKMetrics.webviewLoadTime = %s;\n" +
                        "                               window.FKMetrics.behavior_id='%s'; \n" +
                        "                               window.FKMetrics.launch_state='%s'; \n" +
                        "                               window.FKMetrics.net_state='%s'; \n" +
                        "                               window.FKMetrics.brand='%s'; \n" +
                        "                               window.FKMetrics.async_load='%s'; \n" +
                        "                               window.FKMetrics.login_state='%s'; \n" +
                        "                               window.FKMetrics.prior_start_web='%s'; \n" +
                        "                              })();",
                timeStamp,
                behaviorId,
                launchState,
                netState,
                brand,
                asyncLoad,
                loginState,
                priorStartWeb
            )
        } catch (t: Throwable) {
            t.printStackTrace()
            return ""
        }
    }

    override fun shouldOverrideUrl(webView: FusionWebView2?, url: String?): Boolean {
        FusionLog.log(TAG, "shouldOverrideUrlLoading(url) enter ... , url is : $url")
        // A non-null result from handleChainUrl is final; null lets the parent handler decide.
        handleChainUrl(url, webView)?.let {
            return it
        }
        return super.shouldOverrideUrl(webView, url)
    }

    /**
     * Returns false after reloading the URL in offline mode, and null for a null or invalid URL or
     * when offline mode ends up off.
     */
    private fun handleChainUrl(url: String?, webView: FusionWebView2?): Boolean? {
        if (url == null || !Util.isValidUrl(url)) {
            return null
        }
        fusionRuntimeInfo.markStartTime()
        //解析离线参数
        var linkParamMap: Map<String, String> = UrlMapCache.urlMaps[url] ?: mapOf()
        try {
            if (linkParamMap.isEmpty()) {
                val urlSpilt = Util.splitUrl(url)
                if (!urlSpilt.second.isNullOrEmpty()) {
                    linkParamMap = Util.paramSplit(urlSpilt.second)
                    UrlMapCache.urlMaps[url] = linkParamMap
                }
            }
            FusionEngine.getInstance().getLoadEventListener().onLoadEvent(url, linkParamMap)
            val closeOffMode = linkParamMap["fusion_close_off_mode"]
            // A value of exactly "1" forces offline mode off. Otherwise the mode follows whether
            // the URL is an offline bundle URL, so a bundle URL carrying fusion_close_off_mode=1
            // still loads online.
            val closeOfflineByParamFlag = closeOffMode != null && "1" == closeOffMode
            if (closeOfflineByParamFlag) {
                context.setOfflineOpen(false)
            } else {
                val isOfflineOpen = context.isOfflineBundleUrl(url)
                context.setOfflineOpen(isOfflineOpen)
            }
        } catch (t: Throwable) {
            // If anything above throws, the offline flag keeps whatever an earlier navigation set,
            // and the check below still uses it.
            t.printStackTrace()
        }
        //离线拦截
        if (context.isOfflineOpen()) {
            // The URL is loaded directly in this WebView, and false is returned instead of
            // deferring to the parent.
            webView?.loadUrl(url)
            return false
        }
        return null
    }

    override fun onPageFinished(webView: FusionWebView2?, url: String?) {
        if (context.shouldBlockImage()) {
            webView?.getWebSettings()?.blockNetworkImage = false
        }
        // Only the first finish after a page start gets past this check.
        if (injectRecord.compareAndSet(false, true)) {
            //页面结束重新注入一次
            fusionRuntimeInfo.miscSupervisor().mainUrl()
            //上报页面白屏时间
            if (webView != null) {
                // Runs 2000 ms after the first finish of a page. Any value returned by the page
                // triggers the FusionEngine notification, and exceptions are only printed.
                webView.getView()?.postDelayed({
                    try {
                        //转义url，避免破坏js字符串
                        val safeUrl = url?.replace("\\", "\\\\")?.replace("'", "\\'")
                        webView.evaluateJavascript(
                            "javascript:FKConfig.sendPerformance('${safeUrl}',JSON.stringify(window.performance.timing),JSON.stringify(window.performance.getEntriesByName('first-contentful-paint')),window.performance.timeOrigin)",
                            object : ValueCallback2<String?> {
                                override fun onReceiveValue(value: String?) {
                                    FusionEngine.onPerformanceSent(PluginHost.INSTANCE)
                                }

                                override fun getExtraData(): Any = "null"
                            }
                        )
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }, 2000L)
            }
            // Runs in the same once-per-page branch, so it injects before the delayed report
            // fires.
            Util.loadJavascript(
                webView,
                buildMetricsScript(fusionRuntimeInfo.miscSupervisor().mainUrl())
            )
            FusionLog.log(TAG, "FKMetrics load.....,onPageFinished")
        }
        super.onPageFinished(webView, url)
    }

    /**
     * With a WebView and activity present, the activity is finished on the view's thread, the
     * crash event is tracked with return_value 1, and true is returned. Otherwise the event is
     * tracked with return_value 0 and the parent's result is returned, which is also what happens
     * if tracking throws.
     */
    override fun onRenderProcessGone(webView: FusionWebView2?, detail: RenderProcessGoneDetail): Boolean {
        try {
            //crash埋点
            val map = HashMap<String, Any>()
            if (webView != null && webView.getActivity() != null) {
                webView.getView().post(object : Runnable {
                    override fun run() {
                        val act = webView.getActivity()
                        // The activity is read again when the posted runnable runs, because by
                        // then it may be gone or already finishing.
                        if (act != null && !act.isFinishing()) {
                            act.finish()
                        }
                    }
                })
                FusionLog.log("onRenderProcessGone", "true ----" + detail.getDetailInfo())

                //crash
                map["return_value"] = 1
                Omega.trackEvent("tech_webview_crash", null, map)
                return true
            }
            FusionLog.log("onRenderProcessGone", "false")
            map["return_value"] = 0
            Omega.trackEvent("tech_webview_crash", null, map)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return super.onRenderProcessGone(webView, detail)
    }

}
