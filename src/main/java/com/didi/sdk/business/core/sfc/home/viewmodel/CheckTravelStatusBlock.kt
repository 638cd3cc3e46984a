/*
 * Forwards a travel status check for travelId to SFCHomeBiz, wrapping the caller's block in a
 * CheckTravelStatusCallback that delivers the result.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz

suspend fun runCheckTravelStatus(travelId: String, block: (success: Boolean?, status: Int?, msg: String?) -> Unit) {
    SFCHomeBiz.checkTravelStatus(travelId, CheckTravelStatusCallback(block))
}
