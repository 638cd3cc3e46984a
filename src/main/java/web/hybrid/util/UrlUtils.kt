/*
 * Decides from a URL path's extension whether the page is an archive or an APK.
 */
package web.hybrid.util

import android.net.Uri

/** URL checks of the hybrid pages. */
object UrlUtils {

    private val downloadSuffixes = setOf("apk", "zip", "rar", "7z")

    /** Whether the URL's path ends in a file type that is downloaded rather than shown. */
    @JvmStatic
    fun isDownloadUrl(url: String?): Boolean {
        val path = url?.let { Uri.parse(it).path } ?: return false
        // The query and case are ignored, so "/f.APK?x=1" counts as a download.
        return path.substringAfterLast('.', "").lowercase() in downloadSuffixes
    }
}
