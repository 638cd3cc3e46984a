/*
 * Reads the audio manager's current mode: true for a regular or communication-mode call, false
 * otherwise or when the system service is missing.
 */
package com.didi.sdk.foundation.core.audiorecorder.call_state_receiver

import android.content.Context
import android.media.AudioManager

/**
 * Whether a phone or VoIP call holds the audio now.
 */
internal object CallStateReceiver {
    @JvmStatic
    fun isInCall(context: Context): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return false
        val mode = audioManager.mode
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION
    }
}
