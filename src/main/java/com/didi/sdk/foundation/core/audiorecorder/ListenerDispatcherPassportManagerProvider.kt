/*
 * Zero-argument function that reads the passport manager from the impl's current serviceConfig on
 * every call, tracking later config changes.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class ListenerDispatcherPassportManagerProvider(private val impl: AudioRecordServiceProviderImpl) : () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager? {
    override fun invoke(): AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager? {
        // Null when the config, bizManagers or the manager is null.
        return impl.serviceConfig?.bizManagers?.bizPassportManager
    }
}
