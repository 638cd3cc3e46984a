/*
 * Gson shapes of an order card. Order groups the route, match info, departure time, price,
 * invitation, tags and a top-right tag, and the small classes below hold those fields.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName
import tag.Tag

class SFCOrderResponse : BaseNetResponse() {

    /** An order offered to the driver, as its card shows it. */
    class Order {
        var route: Route? = null

        /**
         * match_info, price and invite share the Text shape, which has a single text field.
         */
        @SerializedName("match_info")
        var matchInfo: Text? = null
        var departure: Departure? = null
        var price: Text? = null
        var invite: Text? = null
        var tags: List<Tag>? = null

        @SerializedName("top_right_tag")
        var topRightTag: TopRightTag? = null
    }

    class Route {
        @SerializedName("order_id")
        var orderId: String? = null

        @SerializedName("from_address")
        var fromAddress: String? = null

        @SerializedName("from_dist")
        var fromDist: String? = null

        @SerializedName("to_address")
        var toAddress: String? = null

        @SerializedName("to_dist")
        var toDist: String? = null
    }

    class Text {
        var text: String? = null
    }

    class Departure {
        var time: String? = null
    }

    class TopRightTag {
        /**
         * is_show defaults to false when the key is absent.
         */
        @SerializedName("is_show")
        var isShow: Boolean = false
        var text: String? = null

        @SerializedName("text_color")
        var textColor: String? = null

        /**
         * The tag's start and end colors, kept as strings.
         */
        @SerializedName("start_color")
        var startColor: String? = null

        @SerializedName("end_color")
        var endColor: String? = null
    }
}
