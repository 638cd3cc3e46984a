/*
 * A network answer listing destination county strings under data.dest_county_info; either level
 * may be null.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

class SFCDestCountyResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        @SerializedName("dest_county_info")
        var destCountyInfo: List<String>? = null
    }
}
