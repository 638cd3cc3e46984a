/*
 * The Gson shape of the dialog's contents; count is nullable, so a missing seat count stays null
 * rather than becoming zero.
 */
package com.didi.sdk.business.core.sfc.api.model

import com.google.gson.annotations.SerializedName

/** What the travel-confirm dialog offers: the driver's cars and the seat count. */
class ConfirmInfo {
    var title: String? = null

    @SerializedName("seat_info")
    var seatInfo: SeatInfo? = null

    @SerializedName("car_items")
    var carItems: List<CarItem>? = null

    class SeatInfo {
        var title: String? = null
        var count: Int? = null
    }

    class CarItem {
        var id: String? = null
        var name: String? = null
    }
}
