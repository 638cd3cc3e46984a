/*
 * Zero-argument function that fetches the order-serving manager from the impl's serviceConfig on
 * each call, not once at construction.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class ListenerDispatcherOrderServingManagerProvider(private val impl: AudioRecordServiceProviderImpl) : () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager? {
    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager? {
        // Any null link in config, bizManagers or the manager gives null.
        return impl.serviceConfig?.bizManagers?.bizOrderServingManager
    }
}
