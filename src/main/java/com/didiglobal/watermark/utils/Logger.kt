/*
 * Sends debug and info messages straight to logcat under the caller's tag.
 */
package com.didiglobal.watermark.utils

import android.util.Log

/**
 * The watermark SDK's log, onto android.util.Log.
 */
object Logger {
    @JvmStatic
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
