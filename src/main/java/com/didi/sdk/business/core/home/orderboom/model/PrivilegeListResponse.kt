/*
 * A network answer whose data holds a list of categories, each with a title, an icon, price text,
 * tags, tips and a jump link.
 */
package com.didi.sdk.business.core.home.orderboom.model

import bv.TagItem
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The privileged order categories the home page lists. */
class PrivilegeListResponse : BaseNetResponse() {
    /**
     * Null when the answer has no data key, so check both it and items before use.
     */
    var data: Data? = null

    class Data {
        var items: List<Item>? = null

        class Item {
            var title: String? = null

            @SerializedName("icon_url")
            var iconUrl: String? = null

            @SerializedName("price_type_text")
            var priceTypeText: String? = null
            var tags: List<TagItem>? = null
            var tips: List<String>? = null

            @SerializedName("jump_url")
            var jumpUrl: String? = null
        }
    }
}
