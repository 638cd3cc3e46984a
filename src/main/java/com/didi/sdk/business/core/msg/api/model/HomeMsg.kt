/*
 * The Gson shape of a home message card: title, texts, source, link, push time, statistics
 * content, and an optional action button and bottom line.
 */
package com.didi.sdk.business.core.msg.api.model

import com.google.gson.annotations.SerializedName

/** A message card of the home list. */
class HomeMsg {
    @SerializedName("title")
    var mTitle: String? = null

    @SerializedName("sub_title")
    var mSubTitle: String? = null

    @SerializedName("text")
    var mText: String? = null

    @SerializedName("sub_text")
    var mSubText: String? = null

    @SerializedName("source")
    var mSource: String? = null

    @SerializedName("url")
    var mUrl: String? = null

    /**
     * Zero when the key is absent.
     */
    @SerializedName("push_time")
    var mPushTimeInSeconds: Long = 0

    @SerializedName("extend_value")
    var mExtendValue: String? = null

    @SerializedName("statistics_content")
    var mStatisticsContent: String? = null

    @SerializedName("action_button")
    var mActionButton: ActionButton? = null

    @SerializedName("bottom")
    var mBottom: Bottom? = null

    /**
     * ActionButton and Bottom share one shape, a text and a url, and each stays null when the card
     * has none.
     */
    class ActionButton {
        @SerializedName("text")
        var mText: String? = null

        @SerializedName("url")
        var mUrl: String? = null
    }

    class Bottom {
        @SerializedName("text")
        var mText: String? = null

        @SerializedName("url")
        var mUrl: String? = null
    }
}
