/*
 * A network answer listing business area strings under data.business_area; either level may be
 * null.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

class SFCBusinessAreaResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        @SerializedName("business_area")
        var businessArea: List<String>? = null
    }
}
