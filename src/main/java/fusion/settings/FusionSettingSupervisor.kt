/*
 * Combines the engine-wide configuration held by the FusionEngine singleton with optional per-page
 * settings for resources, business behaviour, offline bundles and the JS bridge. A query may let a
 * present setting replace the engine's answer, may combine both answers (an OR, merged headers, an
 * appended user agent, a chained URL rewrite), or may read only the engine. The bridge handlers
 * and the hook URL whitelist are fixed in init. Offline interceptors and cache MIME types are
 * computed on first request and then kept in fields. The two boolean flags are plain state that
 * callers set and read.
 */
package fusion.settings

import android.content.Context
import tracking.ApolloSwitch
import app.logging.FusionLog
import com.didi.onehybrid.BridgeConfig
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.jsbridge.InvokeMessage
import fusion.offline.OfflineInterceptor
import webview.FusionWebView2
import org.json.JSONObject

/**
 * Any of the four settings may be null, and every method then falls back to the engine
 * configuration alone.
 */
class FusionSettingSupervisor(
    private val resourceSetting: ResourceSetting?,
    private val fusionBusinessSetting: FusionBusinessSetting?,
    private val offlineBundleSetting: OfflineBundleSetting?,
    private val bridgeSetting: BridgeSetting?
) {

    private val logTag = "FusionSettingSupervisor"

    /**
     * Filled once from the comma-separated Apollo parameter, so "a.com,b.com" gives two entries.
     */
    private val hookUrlList = mutableListOf<String>()
    /**
     * The engine's bridge config is added first, so its handler runs before bridgeSetting's for
     * every message.
     */
    private val bridgeInvokes = mutableListOf<BridgeConfig>()

    init {
        bridgeInvokes.add(FusionEngine.getInstance().getBridgeConfig())
        bridgeSetting?.let { bridgeInvokes.add(it) }

        //页面协议跳转拦截Url白名单
        val hookWhiteUrl =
            ApolloSwitch.getParam("fusion_url_protocol_hook", "whitelist_android", "")
        // Needed because splitting an empty string gives one empty entry, which every URL contains
        // and so would always match.
        if (hookWhiteUrl.isNotEmpty()) {
            hookUrlList.addAll(hookWhiteUrl.split(","))
        }
    }

    companion object {
        /**
         * 默认缓存类型
         */
        val defaultMimeType = linkedSetOf(
            "application/javascript",
            "application/ecmascript",
            "application/x-ecmascript",
            "application/x-javascript",
            "text/ecmascript",
            "text/javascript",
            "text/javascript1.0",
            "text/javascript1.1",
            "text/javascript1.2",
            "text/javascript1.3",
            "text/javascript1.4",
            "text/javascript1.5",
            "text/jscript",
            "text/livescript",
            "text/x-ecmascript",
            "text/x-javascript",
            "image/gif",
            "image/jpeg",
            "image/png",
            "image/bmp",
            "image/webp",
            "image/tiff",
            "image/vnd.microsoft.icon",
            "image/x-icon",
            "text/css",
            "application/octet-stream"
        )
    }

    /**
     * Business headers are put into the map the engine returns, so a business header replaces an
     * engine header with the same key.
     */
    fun getExtraHeaders(): Map<String, String> {
        val headers = FusionEngine.getInstance().getBusinessConfig().getExtraHeaders()
        fusionBusinessSetting?.getExtraHeaders()?.let { extra ->
            headers.putAll(extra)
        }
        return headers
    }

    private var closeInterceptRemind = false
    fun isCloseInterceptRemind(): Boolean {
        return closeInterceptRemind
    }

    fun setCloseInterceptRemind(closeInterceptRemind: Boolean) {
        this.closeInterceptRemind = closeInterceptRemind
    }

    /**
     * The engine is always asked, but a present resourceSetting's answer replaces the engine's
     * answer entirely.
     */
    fun shouldInterceptOnView(view: FusionWebView2?, url: String?): Boolean {
        var shouldIntercept = FusionEngine.getInstance().getResourceConfig()
            .shouldIntercept(view, url)
        resourceSetting?.let {
            shouldIntercept = it.shouldIntercept(view, url)
        }
        return shouldIntercept
    }

    fun shouldIntercept(context: Context, url: String): Boolean {
        // both settings are asked before the results are combined
        val engineIntercept = FusionEngine.getInstance().getBusinessConfig()
            .shouldIntercept(context, url)
        val businessIntercept = fusionBusinessSetting?.shouldIntercept(
            context,
            url
        ) ?: false
        // Either source alone is enough to intercept, and a missing business setting counts as
        // false.
        return engineIntercept || businessIntercept
    }

    private var offlineInterceptor: OfflineInterceptor? = null
    private val offlineInterceptors = mutableListOf<OfflineInterceptor>()
    /**
     * Built only while the list is empty, with the engine interceptor first. If neither source
     * gives one, both are asked again on the next call. The contains check keeps a single instance
     * that both sources return from being added twice.
     */
    fun getOfflineInterceptors(): List<OfflineInterceptor> {
        if (offlineInterceptors.isEmpty()) {
            FusionEngine.getInstance().getResourceConfig().getOfflineInterceptor()?.let {
                if (!offlineInterceptors.contains(it)) {
                    offlineInterceptors.add(it)
                }
            }
            resourceSetting?.getOfflineInterceptor()?.let {
                if (!offlineInterceptors.contains(it)) {
                    offlineInterceptors.add(it)
                }
            }
        }
        return offlineInterceptors
    }

    fun getCacheRootDir(): String {
        return FusionEngine.getInstance().getOfflineBundleConfig().getCacheRootDir()
    }

    fun dispatchInvokeMessage(invokeMessage: InvokeMessage) {
        bridgeInvokes.forEach { it.handleInvokeMessage(invokeMessage) }
    }

    fun rewriteUrl(url: String): String {
        val engineBusinessConfig = FusionEngine.getInstance().getBusinessConfig()
        // The business rewrite receives the URL the engine has already rewritten, and a null
        // result keeps the engine's version.
        var reUrl = engineBusinessConfig.rewriteUrl(url)
        fusionBusinessSetting?.rewriteUrl(reUrl)?.let {
            reUrl = it
        }
        return reUrl
    }

    fun getCacheVersion(): Int {
        return FusionEngine.getInstance().getOfflineBundleConfig().getCacheVersion()
    }

    fun isOfflineBundleUrl(url: String): Boolean {
        // A present offline bundle setting decides alone, and the engine is not consulted.
        return if (offlineBundleSetting != null) {
            offlineBundleSetting.isOfflineBundleUrl(url)
        } else {
            FusionEngine.getInstance().getOfflineBundleConfig().isOfflineBundleUrl(url)
        }
    }

    fun getSdkVersion(): String {
        return FusionEngine.getInstance().getOfflineBundleConfig().getSdkVersion()
    }

    fun isCacheEnabled(): Boolean {
        // The engine is used when resourceSetting is null.
        return resourceSetting?.isCacheEnabled()
            ?: FusionEngine.getInstance().getResourceConfig().isCacheEnabled()
    }

    private var cacheMimeType: Set<String> = mutableSetOf()
    fun isCacheMimeType(mimeType: String): Boolean {
        // Filled on the first call only. defaultMimeType belongs to the companion and is shared by
        // all instances, so engine and setting defaults added here stay in it. For example, if the
        // engine lists "text/html" as a cache type, "text/html" matches afterwards.
        if (cacheMimeType.isEmpty()) {
            val oCacheTypes = mutableSetOf<String>()
            oCacheTypes.addAll(FusionEngine.getInstance().getResourceConfig().getCacheMimeTypes())
            resourceSetting?.getCacheMimeTypes()?.let {
                oCacheTypes.addAll(it)
            }
            defaultMimeType.addAll(
                FusionEngine.getInstance().getResourceConfig().getDefaultMimeTypes()
            )
            resourceSetting?.getDefaultMimeTypes()?.let {
                defaultMimeType.addAll(it)
            }
            //公共缓存资源类型
            cacheMimeType = defaultMimeType union oCacheTypes
        }
        return cacheMimeType.contains(mimeType)
    }

    fun getCacheMimeTypes(): Set<String> {
        // Called only to trigger the lazy fill; the placeholder argument and the boolean result
        // are ignored.
        isCacheMimeType("mimeType: String")
        return cacheMimeType
    }

    fun shouldBlockImage(): Boolean {
        return resourceSetting?.shouldBlockImage() ?: false
    }

    private var offlineOpen = false
    fun setOfflineOpen(open: Boolean) {
        offlineOpen = open
    }

    fun isOfflineOpen(): Boolean {
        return offlineOpen
    }

    fun getUserAgent(): String {
        var userAgent = FusionEngine.getInstance().getBusinessConfig().getUserAgent()
        //追加业务信息 user-agent
        fusionBusinessSetting?.getUserAgent()?.let {
            // Appended after a space, so "Base" and "Biz/1" give "Base Biz/1".
            userAgent = "$userAgent $it"
        }
        return userAgent
    }

    fun getCacheDirName(): String {
        return FusionEngine.getInstance().getOfflineBundleConfig().getCacheDirName()
    }

    fun matchesHookUrl(url: String?): Boolean {
        for (hookUrl in hookUrlList) {
            // This is a substring match against each whitelist entry, and a null URL never
            // matches.
            if (url?.contains(hookUrl) == true) {
                return true
            }
        }
        return false
    }

    fun reportPerformance(url: String, performance: JSONObject) {
        fusionBusinessSetting?.reportPerformance(url, performance)
    }

    fun dispatchOfflineInvokeMessage(invokeMessage: InvokeMessage) {
        // The handlers are called in the same order as in dispatchInvokeMessage.
        bridgeInvokes.forEach { it.handleOfflineInvokeMessage(invokeMessage) }
    }

    fun resolveOfflineInterceptor(): OfflineInterceptor? {
        // The offline bundle setting is preferred over the engine. Once a non-null result is found
        // it is kept, and while both sources give null the lookup repeats on each call.
        if (offlineInterceptor == null) {
            offlineInterceptor = offlineBundleSetting?.getOfflineInterceptor()
                ?: FusionEngine.getInstance().getOfflineBundleConfig().getOfflineInterceptor()
        }
        FusionLog.log(logTag, "OfflineInterceptor is $offlineInterceptor")
        return offlineInterceptor
    }
}
