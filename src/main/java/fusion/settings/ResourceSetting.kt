/*
 * Declares a page's resource policy: which URLs to intercept, the offline interceptor, whether
 * caching is on and for which MIME types, and image blocking.
 */
package fusion.settings

import fusion.offline.OfflineInterceptor
import webview.FusionWebView2

/** A page's own resource rules; they override the engine's. */
interface ResourceSetting {
    fun shouldIntercept(view: FusionWebView2?, url: String?): Boolean

    fun getOfflineInterceptor(): OfflineInterceptor?

    fun isCacheEnabled(): Boolean

    fun getCacheMimeTypes(): Set<String>?

    fun getDefaultMimeTypes(): Set<String>?

    /** Whether network images wait until the page has loaded. */
    fun shouldBlockImage(): Boolean
}
