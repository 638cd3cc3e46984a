/*
 * Writes debug lines under one tag only while logging is enabled; @Volatile lets a setEnabled call
 * on any thread take effect for all callers.
 */
package tracking

import android.util.Log

/**
 * The speech resources' trace log, off until enabled.
 */
object Tracker {
    private const val TAG = "SpeechRes"

    @Volatile
    private var enabled = false

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun log(msg: String) {
        if (enabled) Log.d(TAG, msg)
    }
}
