/*
 * Exposes WeChat sharing and image saving to page JavaScript, with results sent back by calling a
 * named JS function. Every entry point does the same thing: inside Schedulers.vistor it first asks
 * shouldBlockShare whether the page URL is allowed, and only then, inside Schedulers.body, parses
 * the JSON parameters and hands them to ShareModule or ImageModule. A callback name supplied by
 * the page becomes a JsCallback, which formats a javascript: command and runs it in the
 * container's WebView on the main thread.
 */
package com.didi.sdk.foundation.hybrid.view

import android.os.Looper
import android.webkit.JavascriptInterface
import bridge.JsCallback
import com.didi.onehybrid.FusionEngine
import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi
import com.didi.sdk.foundation.hybrid.module.ImageModule
import com.didi.sdk.foundation.hybrid.module.ShareModule
import com.didi.sdk.tools.utils.Schedulers
import org.json.JSONArray
import org.json.JSONObject

class JsCallHandler(private val hybridContainer: HybridContainer) {

    companion object {
        const val TEXT_ZOOM = 100
        /**
         * Filled with the function name and the argument text, e.g. cb and {"a":1} give
         * javascript:cb({"a":1});.
         */
        private const val CALLBACK_TO_JS = "javascript:%s(%s);"
        const val JsCallHandlerAlias = "kfDriverAndroidJSBridge"
    }

    /*
     * J2N
     */

    @JavascriptInterface
    @JvmOverloads
    fun weixin_appmsg(paramsJson: String?, callbackMethod: String? = null) = shareWeChat(paramsJson, callbackMethod)

    /**
     * These alias methods all route to shareWeChat, so they behave identically.
     */
    @JavascriptInterface
    @JvmOverloads
    fun share_weixin_appmsg(paramsJson: String?, callbackMethod: String? = null) = shareWeChat(paramsJson, callbackMethod)

    @JavascriptInterface
    @JvmOverloads
    fun shareWeixinAppmsg(paramsJson: String?, callbackMethod: String? = null) = shareWeChat(paramsJson, callbackMethod)

    @JavascriptInterface
    @JvmOverloads
    fun callWXShare(paramsJson: String?, callbackMethod: String? = null) = shareWeChat(paramsJson, callbackMethod)

    @JavascriptInterface
    @JvmOverloads
    fun saveImage(paramsJson: String?, callbackMethod: String? = null) {
        Schedulers.vistor {
            if (shouldBlockShare()) {
                HybridSpiDepsApi.log("JsCallHandler - saveImage cancelled.")
                return@vistor
            }
            Schedulers.body {
                paramsJson?.let {
                    try {
                        ImageModule(hybridContainer).saveImage(JSONObject(it), callbackMethod.toJsCallback())
                    } catch (e: Exception) {
                        HybridSpiDepsApi.log("JsCallHandler - saveImage failed. ${e.localizedMessage}")
                    }
                }
            }
        }
    }

    /*
     * Util
     */

    private fun String?.toJsCallback(): JsCallback? {
        // Without a callback name the modules receive a null callback, so no result reaches the
        // page.
        if (this == null) return null
        return JsCallback { value ->
            // A single result is passed on by itself, several as the whole array.
            callJsFunction(this, if (value != null && value.size == 1) value[0] else value?.let { JSONArray(it.asList()) })
        }
    }

    /**
     * Sharing is blocked only when the activity, WebView and URL all exist, URL checking is
     * enabled, and the checker rejects the URL. A missing piece counts as allowed.
     */
    private fun shouldBlockShare(): Boolean {
        val activity = hybridContainer.getActivity()
            ?: return false
        val webView = hybridContainer.getWebView()
            ?: return false
        val url = webView.getUrl()
            ?: return false
        if (HybridSpiDepsApi.isUrlCheckDisabled()) {
            return false
        }
        val memo = FusionEngine.getInstance().getUrlChecker()
        return !memo.isUrlAllowed(activity, url)
    }

    private fun shareWeChat(paramsJson: String?, callbackMethod: String? = null) {
        Schedulers.vistor {
            if (shouldBlockShare()) {
                HybridSpiDepsApi.log("JsCallHandler - shareWeChat cancelled.")
                return@vistor
            }
            Schedulers.body {
                paramsJson?.let {
                    try {
                        ShareModule(hybridContainer).shareToWechat(JSONObject(it), callbackMethod.toJsCallback())
                    } catch (e: Exception) {
                        HybridSpiDepsApi.log("JsCallHandler - shareWeChat failed. ${e.localizedMessage}")
                    }
                }
            }
        }
    }

    private fun evaluateJs(jsCommand: String) {
        hybridContainer.getWebView()?.evaluateJavascript(jsCommand) { }
    }

    private fun callJsFunction(functionName: String, args: Any?) {
        // Null args produce an empty argument list, e.g. javascript:cb();.
        val jsCommand = String.format(CALLBACK_TO_JS, functionName, args?.toString().orEmpty())
        // evaluateJavascript must run on the main thread, so other threads post to the activity.
        // If there is no activity, the call is dropped.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            evaluateJs(jsCommand)
        } else {
            hybridContainer.getActivity()?.runOnUiThread { evaluateJs(jsCommand) }
        }
    }
}
