/*
 * Static hooks that the hybrid code calls into; the switch is volatile, so a write from one thread
 * is seen by bridge calls on others.
 */
package com.didi.sdk.foundation.hybrid

import android.util.Log

/** What the hybrid container takes from the app: its log and the URL check switch. */
object HybridSpiDepsApi {

    /** When true, JS bridge calls skip the page URL check (debug tools only). */
    @Volatile
    var urlCheckDisabled = false

    @JvmStatic
    fun log(message: String) {
        Log.i("Hybrid", message)
    }

    @JvmStatic
    fun isUrlCheckDisabled(): Boolean = urlCheckDisabled
}
