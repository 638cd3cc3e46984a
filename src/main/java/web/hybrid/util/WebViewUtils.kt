package web.hybrid.util

import android.view.View
import android.view.ViewGroup
import android.content.MutableContextWrapper

import com.didi.onehybrid.FusionEngine
import com.didichuxing.omega.sdk.Omega

import java.net.URLDecoder

import app.logging.FusionLog
import webview.FusionWebView2

/**
 * WebView-related utility helpers.
 *
 * This file contains helper functions for:
 * - Removing a view from its parent container
 * - MD5 key generation for URLs
 * - Appending a custom User-Agent string
 * - Tracking analytics events
 */

/**
 * Removes the view from its parent ViewGroup and resets the
 * MutableContextWrapper base context to the application if needed.
 *
 * @return true if removal logic was executed successfully, false otherwise.
 */
fun View.removeFormParent(): Boolean {
    return try {
        // A view with no parent counts as removed.
        if (this.parent == null) return true

        if (this.parent is ViewGroup) {
            (this.parent as ViewGroup).removeView(this)
        }

        // Returns false even though the view has already been detached.
        if (this.context == null) return false

        // Only a MutableContextWrapper can have its base swapped; other contexts are left
        // unchanged.
        if (this.context is MutableContextWrapper) {
            val app = FusionEngine.getAppContext()
            (this.context as MutableContextWrapper).setBaseContext(app)
        }

        true
    } catch (th: Throwable) {
        FusionLog.logMessage("removeFormParent is fail ${th.message}")
        th.printStackTrace()
        false
    }
}

/**
 * Generates an MD5 key from the URL.
 *
 * For text/html resources the URL is decoded and its query part is
 * stripped before hashing; otherwise the URL is hashed as it is.
 *
 * @return MD5 hash of the normalized URL.
 */
fun String.getMD5Key(): String {
    var urlStr = this

    try {
        val mime = getMimeType(this) ?: ""

        // Only normalize HTML resources (strip query part)
        if ("text/html" == mime) {
            // Decoding happens before the search, so an encoded %3F also cuts the URL;
            // "a.html?x=1" and "a.html?x=2" share one key.
            val decoderUrl = URLDecoder.decode(this, "UTF-8")

            val index = decoderUrl.indexOf("?")
            // Without a '?', urlStr stays the raw undecoded URL, not decoderUrl.
            if (index != -1) {
                urlStr = decoderUrl.substring(0, index)

                try {
                    FusionLog.logMessage("remove query .... ,mime =$mime ,url =$urlStr")
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
            }
        }
    } catch (th: Throwable) {
        // Any failure, such as a malformed % escape, leaves urlStr as the original string, which
        // is then hashed.
        th.printStackTrace()
    }

    // A null hash becomes an empty key.
    return Md5Utils.md5(urlStr) ?: ""
}

/**
 * Appends an additional User-Agent value to the WebView's UA string.
 *
 * Does nothing if the UA already contains the value.
 *
 * @param ua Additional UA substring.
 */
fun FusionWebView2.appendUA(ua: String) {
    val webSettings = this.getWebSettings()
    val oldUserAgent = webSettings.getUserAgentString()

    // The check matches substrings, so repeated calls with the same value append it only once.
    if (oldUserAgent.contains(ua)) {
        FusionLog.logMessage("append UserAgent is already exist")
        return
    }

    val newUserAgent = "$oldUserAgent $ua"
    FusionLog.logMessage("append UserAgent before：$oldUserAgent \n  after：$newUserAgent")

    webSettings.setUserAgentString(newUserAgent)
}

/**
 * Tracks an Omega analytics event.
 *
 * @param eventId Event name.
 * @param attrs Key-value pairs for additional event properties.
 */
fun trackEvent(eventId: String, attrs: Map<String, Any>) {
    FusionLog.logMessage("Omega trackEvent ：eventId $eventId  attrs size ：${attrs.size}")
    Omega.trackEvent(eventId, attrs)
}
