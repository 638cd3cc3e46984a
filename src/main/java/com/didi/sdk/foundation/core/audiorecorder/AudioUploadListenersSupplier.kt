/*
 * Acts as a factory function yielding a fresh, empty set for upload listeners on every call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object AudioUploadListenersSupplier : () -> MutableSet<AudioRecordUploadListener> {
  /**
   * Null listeners throw.
   */
  override fun invoke() = Collections.newSetFromMap(ConcurrentHashMap<AudioRecordUploadListener, Boolean>())
}
