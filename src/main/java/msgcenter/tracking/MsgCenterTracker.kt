/*
 * Sends message-center click events to the shared Tracker, prefixing each event id with "hh_" and
 * adding only the non-null arguments as parameters.
 */
package msgcenter.tracking

import annotations.Export
import com.didi.sdk.business.api.Tracker

import java.util.HashMap

object MsgCenterTracker {
    private val eventIdPrefix: String = "hh_"

    /**
     * JvmStatic lets Java callers invoke this directly on the class, without INSTANCE.
     */
    @JvmStatic
    @Export
    fun reportTabClick(tabText: String?) {
        val params = HashMap<String, String>()
        // A null tab still sends the event, just with an empty parameter map.
        if (tabText != null) {
            params["tab"] = tabText
        }
        Tracker.getInstance().trackEvent(eventIdPrefix + "msgcenter_tab_ck", params)
    }

    @JvmStatic
    @Export
    fun reportItemClick(page: String?, statisticsContent: String?) {
        val params = HashMap<String, String>()
        if (page != null) {
            params["page"] = page
        }
        if (statisticsContent != null) {
            params["statistics_content"] = statisticsContent
        }
        Tracker.getInstance().trackEvent(eventIdPrefix + "msg_item_ck", params)
    }
}
