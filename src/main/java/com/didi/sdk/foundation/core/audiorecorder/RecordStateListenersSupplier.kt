/*
 * Supplies a new set of AudioRecordStateListener instances per call, for concurrent registration
 * and removal.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object RecordStateListenersSupplier : () -> MutableSet<AudioRecordStateListener> {
      /**
       * Equal listeners are stored once.
       */
      override fun invoke() = Collections.newSetFromMap(ConcurrentHashMap<AudioRecordStateListener, Boolean>())
}
