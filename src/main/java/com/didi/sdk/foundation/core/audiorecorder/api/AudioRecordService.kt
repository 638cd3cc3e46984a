/*
 * Public entry point to the record service. Callers get the bound implementation through
 * getInstance and must call init before permission checks can do anything.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

import androidx.fragment.app.FragmentActivity
import reflect.TypeRef

/**
 * The record service's facade: the implementation bound to it in the registry, set up once at
 * the start with [init].
 */
interface AudioRecordService {

    fun init(config: AudioRecordServiceConfig)

    /** True once the service has a config to record with. */
    fun isAvailable(): Boolean

    /** True if the app holds the microphone permission. */
    fun isMicEnabled(): Boolean

    fun checkMicPermission(
        @MicPermissionCheckScene scene: Int,
        activity: FragmentActivity?,
        callback: MicPermissionCheckCallback?
    )

    companion object {
        // Takes the first implementation the registry loads and throws when none is bound, so it
        // never returns null.
        @JvmStatic
        fun getInstance(): AudioRecordService =
            TypeRef.loadServices(AudioRecordService::class.java).firstOrNull()
                ?: throw IllegalStateException("no AudioRecordService bound")
    }
}
