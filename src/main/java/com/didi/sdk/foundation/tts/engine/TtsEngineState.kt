/*
 * Mirrors TtsPlayer's speaking state for callers outside the player.
 */
package com.didi.sdk.foundation.tts.engine

/**
 * Whether the normal TTS engine is playing.
 */
internal object TtsEngineState {
    fun isPlaying(): Boolean = TtsPlayer.isSpeaking
}
