/*
 * Writes an error and an optional throwable to the Android log under the caller's tag.
 */
package httpdns

import android.util.Log

/** Error lines of the HTTP-DNS sender. */
object ErrorLogger {
    @JvmStatic
    fun error(tag: String, message: String, e: Throwable?) {
        Log.e(tag, message, e)
    }
}
