/*
 * Maps a URL's file extension to a MIME type from a small fixed table.
 */
package web.hybrid.util

import android.net.Uri

private val mimeTypes = mapOf(
    "html" to "text/html", "htm" to "text/html", "js" to "application/javascript",
    "css" to "text/css", "json" to "application/json", "png" to "image/png",
    "jpg" to "image/jpeg", "jpeg" to "image/jpeg", "gif" to "image/gif",
    "webp" to "image/webp", "svg" to "image/svg+xml", "ico" to "image/x-icon"
)

/** The MIME type of a URL from its path's extension; null when unknown. */
fun getMimeType(url: String?): String? {
    val path = url?.let { Uri.parse(it).path } ?: return null
    return mimeTypes[path.substringAfterLast('.', "").lowercase()]
}
