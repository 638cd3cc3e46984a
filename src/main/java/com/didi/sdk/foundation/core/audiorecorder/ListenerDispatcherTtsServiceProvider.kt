/*
 * Zero-argument function that looks up the TTS service through the impl's current serviceConfig on
 * each call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class ListenerDispatcherTtsServiceProvider(private val impl: AudioRecordServiceProviderImpl) : () -> AudioRecordServiceConfig.AudioRecordBizManagers.TtsService? {
    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.TtsService? {
        // Null if the config, its bizManagers or the TTS service is null.
        return impl.serviceConfig?.bizManagers?.ttsService
    }
}
