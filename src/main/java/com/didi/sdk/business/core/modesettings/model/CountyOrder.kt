/*
 * Gson shapes of the county-order setting: CountyRegion says whether it shows and holds
 * CountyInfo, which has a title and a jump link.
 */
package com.didi.sdk.business.core.modesettings.model

import com.google.gson.annotations.SerializedName

/** The county-order setting as the server sends it. */
class CountyOrder {

    class CountyRegion {
        /**
         * False when the key is absent.
         */
        @SerializedName("is_show")
        var isShow: Boolean = false

        @SerializedName("county_info")
        var countyInfo: CountyInfo? = null
    }

    class CountyInfo {
        var title: String? = null

        @SerializedName("jump_url")
        var jumpUrl: String? = null
    }
}
