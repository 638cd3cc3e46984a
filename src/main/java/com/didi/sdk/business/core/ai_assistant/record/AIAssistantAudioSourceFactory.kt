/*
 * Reports whether either recorder service can record, counting thrown exceptions as unavailable,
 * and wraps looked-up sources in an adapter.
 */
package com.didi.sdk.business.core.ai_assistant.record

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import recorder.AudioRecorderHolder

/**
 * 统一承接 AI 助手内部对底层录音服务的访问。
 */
class AIAssistantAudioSourceFactory {

    fun isRecorderAvailable(): Boolean {
        return runCatching {
            AudioRecorderHolder.getInstance().isAvailable()
        }.getOrDefault(false)
    }

    /**
     * Returns null when the lookup finds nothing; otherwise its result is wrapped in
     * AudioSourceAdapter.
     */
    fun createAudioSource(): AudioSource? {
        return AudioSourceLookup.from(this)?.let(::AudioSourceAdapter)
    }

    /**
     * The holder is consulted only when the first service reports unavailable or throws, so either
     * one suffices.
     */
    fun isRecordingSupported(): Boolean {
        return runCatching {
            AudioRecordService.getInstance().isAvailable()
        }.getOrDefault(false) || isRecorderAvailable()
    }
}
