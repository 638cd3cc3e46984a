/*
 * Sends the panel's click and close events to the analytics SDK. A null attribute map goes out as
 * an empty one.
 */
package com.didi.sdk.keyreport.tools

import com.didichuxing.omega.sdk.Omega

/** Tracks the user-experience panel. */
object ReportTracker {
    @JvmStatic
    fun track(params: Map<String, Any?>) {
        Omega.trackEvent("report_user_exp_ck", params)
    }

    /** Sent when the panel closes without a report. */
    @JvmStatic
    fun trackOmage(attrs: Map<String, Any?>?) {
        Omega.trackEvent("report_user_exp_omage", attrs ?: emptyMap<String, Any?>())
    }
}
