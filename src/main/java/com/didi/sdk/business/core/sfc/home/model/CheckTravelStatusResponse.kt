/*
 * A network answer carrying the trip's status code, which is null when travel_status or its status
 * key is missing.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

class CheckTravelStatusResponse : BaseNetResponse() {
    @SerializedName("travel_status")
    var travelStatus: TravelStatus? = null

    class TravelStatus {
        var status: Int? = null
    }
}
