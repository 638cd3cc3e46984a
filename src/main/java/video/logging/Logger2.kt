/*
 * Leveled logging calls for the video cache, including variants with an extra argument, a
 * throwable or a date and path.
 */
package video.logging

import java.util.Date

/**
 * The video cache's log.
 */
interface Logger2 {
    fun debug(msg: String)
    fun error(msg: String)
    fun info(msg: String)
    fun warn(msg: String)
    fun logWithArg(msg: String, add: String)
    fun logThrowable(msg: String, e: Throwable)
    fun logException(msg: String, e: Exception)
    fun errorWithException(msg: String, e: Exception)
    fun logWithDate(msg: String, date: Date, path: String)
}
