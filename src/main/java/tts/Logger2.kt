/*
 * Sends TTS messages to the platform log under one fixed tag, at debug or info level.
 */
package tts

import android.util.Log

/**
 * The TTS modules' log.
 */
object Logger2 {
    private const val TAG = "Tts"

    @JvmStatic
    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun i(msg: String) {
        Log.i(TAG, msg)
    }
}
