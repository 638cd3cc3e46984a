/*
 * Zero-argument function that reads the online-state manager from the impl's current serviceConfig
 * on each call, so a config set later is still seen.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class ListenerDispatcherOnlineStateManagerProvider(private val impl: AudioRecordServiceProviderImpl) : () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager? {
    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager? {
        // Null if the config, its bizManagers or the manager itself is null.
        return impl.serviceConfig?.bizManagers?.bizOnlineStateManager
    }
}
