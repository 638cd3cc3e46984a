/*
 * Wraps a fixed service config as a zero-argument function that returns its app Context on each
 * call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

internal class InitAppContextProvider(private val serviceConfig: AudioRecordServiceConfig) : () -> Context {
    override fun invoke(): Context {
        return serviceConfig.appContext
    }
}
