/*
 * Shared between the host and its panels. onDestroy nulls both fields so later readers see no
 * stale event.
 */
package com.didi.sdk.keyreport.userexp.viewmodel

import androidx.lifecycle.ViewModel
import com.didi.sdk.keyreport.unity.EventDetail

/** What the host activity hands to its key-report panels: the event and the live driving info. */
class CommonViewModel : ViewModel() {
    var eventParams: EventDetail? = null
    var realTimeInfo: HashMap<String, Any?>? = null

    fun onDestroy() {
        eventParams = null
        realTimeInfo = null
    }
}
