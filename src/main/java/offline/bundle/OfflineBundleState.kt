/*
 * Asks the offline package manager singleton on every call; nothing is cached here.
 */
package offline.bundle

import com.didichuxing.pkg.download.OfflinePkgMgr

/** Offline bundles can be served once the package manager has its root. */
object OfflineBundleState {
    fun isInitialized(): Boolean = OfflinePkgMgr.getInstance().isInitialized()
}
