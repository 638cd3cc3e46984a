/*
 * Runs scripts in a hybrid WebView, checks http(s) URLs, and splits a URL and its query into
 * name-value pairs.
 */
package util

import webview.FusionWebView2

/** URL and script helpers of the hybrid chain. */
object Util {

    /** Runs a "javascript:" script in the view; an empty script or no view does nothing. */
    @JvmStatic
    fun loadJavascript(view: FusionWebView2?, script: String?) {
        if (view == null || script.isNullOrEmpty()) {
            return
        }
        // The "javascript:" prefix is removed only if present, and the result of the script is
        // discarded.
        view.evaluateJavascript(script.removePrefix("javascript:"), null)
    }

    @JvmStatic
    fun isValidUrl(url: String): Boolean =
        url.startsWith("http://", true) || url.startsWith("https://", true)

    /** The part before "?" and the query after it (null when there is none). */
    @JvmStatic
    fun splitUrl(url: String): Pair<String, String?> {
        val index = url.indexOf('?')
        return if (index == -1) Pair(url, null) else Pair(url.substring(0, index), url.substring(index + 1))
    }

    /** "a=1&b=2" as a map; a name without "=" maps to ""; null gives an empty map. */
    @JvmStatic
    fun paramSplit(query: String?): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        if (query == null) return map
        // Anything from '#' on is dropped. Empty pieces from "&&" are skipped, and a repeated name
        // keeps its last value.
        for (pair in query.substringBefore('#').split('&')) {
            if (pair.isEmpty()) continue
            val eq = pair.indexOf('=')
            // The split is at the first '=', so "a=b=c" maps a to "b=c".
            if (eq == -1) map[pair] = "" else map[pair.substring(0, eq)] = pair.substring(eq + 1)
        }
        return map
    }
}
