/*
 * A page consults this for each resource request; the view and the request may both be null.
 */
package fusion.offline

import hybrid.common.WebResourceRequest
import hybrid.common.WebResourceResponse2
import webview.FusionWebView2

/** Answers a page's resource request from local data, or null to let it load. */
interface OfflineInterceptor {
    fun intercept(view: FusionWebView2?, request: WebResourceRequest?): WebResourceResponse2?
}
