/*
 * Sends one click event with the page name and the message's statistics content, which may be
 * null.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.Tracker

/** Reports a tapped home card with the statistics content its message carries. */
object HomeStatistics {

    @JvmStatic
    fun report(page: String, statisticsContent: String?) {
        Tracker.getInstance().trackEvent("hh_msg_item_ck", mapOf("page" to page, "statistics_content" to statisticsContent))
    }
}
