/*
 * Returns null on every call, so callers must build their own view.
 */
package va

import com.didi.onehybrid.android.core.FusionBaseWebView

/** Pre-warmed WebViews. This build warms none, so every page gets a new view. */
object WebViewPool {
    fun acquire(): FusionBaseWebView? = null
}
