/*
 * Yields a new empty set of AudioRecordErrorListener instances per call, backed by
 * ConcurrentHashMap.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object RecordErrorListenersSupplier : () -> MutableSet<AudioRecordErrorListener> {
      /**
       * Iterating never throws ConcurrentModificationException.
       */
      override fun invoke() = Collections.newSetFromMap(ConcurrentHashMap<AudioRecordErrorListener, Boolean>())
}
