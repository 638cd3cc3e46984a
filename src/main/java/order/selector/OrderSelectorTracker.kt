/*
 * Sends analytics events for the order selector hall through the shared Tracker singleton. Each
 * function builds a new HashMap of parameters and passes it with a fixed event name. The
 * parameters are the session id, the order id, the dispatch type and a fixed page label. The
 * refresh click is sent through trackCA with no parameters at all. The companion holds only string
 * constants, so calls need no setup and can come in any order.
 */
package order.selector

import com.didi.sdk.business.api.Tracker

/**
 * 选单大厅埋点
 */
class OrderSelectorTracker {
    companion object {
        const val ORDER_SELECTOR_PAGE = "order_selector"//选单大厅页面
        const val ORDER_SELECTOR_INSTANT_PAGE = "order_selector_instant_list"
        const val ORDER_SELECTOR_INSTANT_INTERCEPT_PAGE = "order_selector_instant_intercept"

        /**
         * hh_choose_order_pg_sd
         * 选单大厅页面曝光
         */
        @JvmStatic
        fun trackPageShow(sessionId: String?) {
            Tracker.getInstance().track(
                "hh_choose_order_pg_sd",
                HashMap<String, Any?>().apply {
                    // A null sessionId is stored as a null value rather than left out, since
                    // HashMap accepts null values; the other nullable parameters below are handled
                    // the same way.
                    put("session_id", sessionId)
                }
            )
        }

        /**
         * hh_choose_order_card_sw
         * 订单卡片曝光
         */
        @JvmStatic
        fun trackCardSwitch(sessionId: String?, orderId: String?, orderDispatchType: Int) {
            Tracker.getInstance().track(
                "hh_choose_order_card_sw",
                HashMap<String, Any?>().apply {
                    put("session_id", sessionId)
                    put("order_id", orderId)
                    // The dispatch type is reported under the key "module", not under a key named
                    // after the parameter.
                    put("module", orderDispatchType)
                    // The page label is a literal string, the same one the two sort events send;
                    // the pick click and page events send no page key.
                    put("page", "选单大厅")
                }
            )
        }

        /**
         * hh_choose_order_card_pick_ck
         * 订单卡片应答点击
         */
        @JvmStatic
        fun trackCardPickClick(sessionId: String?, orderId: String?, orderDispatchType: Int) {
            Tracker.getInstance().track(
                "hh_choose_order_card_pick_ck",
                HashMap<String, Any?>().apply {
                    put("session_id", sessionId)
                    put("order_id", orderId)
                    put("module", orderDispatchType)
                }
            )
        }
        /**
         * 手动刷新列表点击
         * hh_choose_order_refresh_ck
         */
        @JvmStatic
        fun trackRefreshClick() {
            // trackCA receives only the event name, so no session id is attached to refresh
            // clicks, unlike every other event here.
            Tracker.getInstance().trackCA("hh_choose_order_refresh_ck")
        }
        /**
         * hh_choose_order_sort_confirm_ck
         * 排序确认按钮点击
         */
        @JvmStatic
        fun trackSortConfirmClick(sessionId: String?, sortName: String?) {
            Tracker.getInstance().track(
                "hh_choose_order_sort_confirm_ck",
                HashMap<String, Any?>().apply {
                    put("session_id", sessionId)
                    put("sort_name", sortName)
                    put("page", "选单大厅")
                }
            )
        }
        /**
         * hh_choose_order_sort_icon_ck
         * 排序按钮点击
         */
        @JvmStatic
        fun trackSortIconClick(sessionId: String?) {
            Tracker.getInstance().track(
                "hh_choose_order_sort_icon_ck",
                HashMap<String, Any?>().apply {
                    put("session_id", sessionId)
                    put("page", "选单大厅")
                }
            )
        }
        /**
         * hh_choose_order_pg_sw
         * status 为当前页面模式
         */
        @JvmStatic
        fun trackPageSwitch(sessionId: String?, status: Int) {
            Tracker.getInstance().track(
                "hh_choose_order_pg_sw",
                HashMap<String, Any?>().apply {
                    put("session_id", sessionId)
                    // The status integer is passed through unchanged; the function does not check
                    // its range.
                    put("status", status)
                }
            )
        }
    }
}
