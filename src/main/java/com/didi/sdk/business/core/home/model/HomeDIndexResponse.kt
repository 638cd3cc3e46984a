/*
 * A Gson-mapped holder for the home index's display entries; snake_case keys map through
 * SerializedName, and absent keys leave nulls and a zero urlType.
 */
package com.didi.sdk.business.core.home.model

import com.google.gson.annotations.SerializedName

/** The home index answer's display entries. */
class HomeDIndexResponse {

    class Display {

        class Entry {
            var title: String? = null
            var content: String? = null
            var url: String? = null
            var icon: String? = null

            @SerializedName("url_type")
            var urlType: Int = 0

            @SerializedName("highlighted_text_color")
            var highlightedTextColor: String? = null
        }
    }
}
