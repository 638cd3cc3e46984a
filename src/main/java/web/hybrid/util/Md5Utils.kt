/*
 * Hashes UTF-8 text with MD5 into lower-case hex, such as for cache keys.
 */
package web.hybrid.util

import java.security.MessageDigest

object Md5Utils {
    /** Lower-case hex MD5 of the UTF-8 text; null for null. */
    @JvmStatic
    fun md5(text: String?): String? {
        if (text == null) return null
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        // Each byte is formatted as two hex digits, giving 32 characters in total.
        return digest.joinToString("") { "%02x".format(it) }
    }
}
