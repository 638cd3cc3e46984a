/*
 * Yields a fresh concurrent set of recording-duration listeners each time it is invoked.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object RecordDurationListenersSupplier : () -> MutableSet<AudioRecordDurationListener> {
      /**
       * Adding a null listener throws NullPointerException.
       */
      override fun invoke() = Collections.newSetFromMap(ConcurrentHashMap<AudioRecordDurationListener, Boolean>())
}
