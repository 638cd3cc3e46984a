/*
 * Declares which URLs count as offline bundles, and the interceptor that serves them.
 */
package fusion.settings

import fusion.offline.OfflineInterceptor

/** A page's offline bundle rules; they replace the engine's. */
interface OfflineBundleSetting {
    fun isOfflineBundleUrl(url: String): Boolean

    fun getOfflineInterceptor(): OfflineInterceptor?
}
