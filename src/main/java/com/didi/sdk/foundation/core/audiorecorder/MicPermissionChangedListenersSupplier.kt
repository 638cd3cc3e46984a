/*
 * Builds an empty set of MicPermissionCheckCallback entries per call, usable where a no-argument
 * set factory is expected.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object MicPermissionChangedListenersSupplier : () -> MutableSet<MicPermissionCheckCallback>{
    /**
     * Adding null throws.
     */
    override fun invoke() = Collections.newSetFromMap(ConcurrentHashMap<MicPermissionCheckCallback, Boolean>())
}
