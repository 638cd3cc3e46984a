/*
 * Zero-argument function that returns the activity from the impl's current serviceConfig, or null
 * without a config.
 */
package com.didi.sdk.foundation.core.audiorecorder

import androidx.fragment.app.FragmentActivity

internal class PermissionCheckerActivityProvider(private val impl: AudioRecordServiceProviderImpl) : () -> FragmentActivity? {
    override fun invoke(): FragmentActivity? {
        return impl.serviceConfig?.activity
    }
}
