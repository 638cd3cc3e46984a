/*
 * Gson-mapped shapes for the reward strip: Item holds one entry's text, icon and jump target, and
 * Style holds the strip's colors and background images.
 */
package com.didi.sdk.business.core.home.model

import com.google.gson.annotations.SerializedName

/** The home page's reward strip: its style and the items it turns through. */
class HomeRewardInfo {

    class Display {

        class Item {
            var title: String? = null
            var content: String? = null
            var icon: String? = null

            /**
             * The JSON keys are snake_case, so each camelCase field names its key; a missing key
             * leaves the field null.
             */
            @SerializedName("jump_url")
            var jumpUrl: String? = null

            @SerializedName("jump_url_type")
            var jumpUrlType: String? = null

            @SerializedName("highlighted_text_color")
            var highlightedTextColor: String? = null
        }

        class Style {
            @SerializedName("title_color")
            var titleColor: String? = null

            @SerializedName("content_color")
            var contentColor: String? = null

            /**
             * Start and end background colors, kept as strings and not parsed here.
             */
            @SerializedName("background_color_start")
            var backgroundColorStart: String? = null

            @SerializedName("background_color_end")
            var backgroundColorEnd: String? = null

            /**
             * Image references, also kept as strings; either may be null when the answer omits it.
             */
            @SerializedName("right_background_icon")
            var rightBackgroundIcon: String? = null

            @SerializedName("title_background_icon")
            var titleBackgroundIcon: String? = null
        }
    }
}
