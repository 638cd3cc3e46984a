/*
 * Sends the trip-end evaluation option event to the tracker, with the chosen option as its only
 * attribute, under the key option.
 */
package com.peltelin.driver.order_serving

import com.didi.sdk.business.api.Tracker

/**
 * Analytics events of the trip screens.
 */
object ServingOmegaUtil {
    const val EVENT_CUSTOMER_EVALUATION_OPTION = "hh_trip_end_evaluate_option_ck"

    @JvmStatic
    fun trackCustomerEvaluationOption(option: Int) {
        Tracker.getInstance().track(EVENT_CUSTOMER_EVALUATION_OPTION, hashMapOf("option" to option))
    }
}
