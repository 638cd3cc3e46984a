/*
 * Builds analytics events for a dropoff map page and its suggestion tips bar, and sends each one
 * through Omega.trackEvent. Each method fills a new HashMap, putting "" in place of any null id,
 * name or search id, and fires one fixed event name. No state is kept between calls, so the
 * methods can be called in any order. POINT and DRAG are the dropoff_map_page_type values that the
 * method docs name.
 */
package de0

import com.didichuxing.omega.sdk.Omega
import com.sdk.poibase.PoiSelectParam

class DropoffMapPageType {
    companion object {
        /**
         * 吸附点
         */
        val POINT = 2

        /**
         * 自由拖拽点
         */
        val DRAG = 3


        /**
         * Fires the tips bar show event. Its boolean flag is sent as the integer 1 or 0.
         */
        fun trackSuggestBarShow(
            param: PoiSelectParam<*, *>,
            searchid: String?,
            is_have_search_button: Boolean,
        ) {
            val paras = HashMap<String, Any>()
            // addressType selects page_id: 1 gives indvpickup, 2 gives indvdestination and 5 gives
            // waypoint. Any other value, such as 3, matches no branch, so the event is sent with
            // no page_id key at all rather than an empty one.
            when (param.addressType) {
                2,
                -> {
                    paras["page_id"] = "indvdestination"
                }
                1 -> {
                    paras["page_id"] = "indvpickup"
                }

                5 -> {
                    paras["page_id"] = "waypoint"
                }

            }
            paras["entrance_page_id"] = param.entrancePageId ?: ""
            // The key is spelled passager_id here and in the click event, while the page events
            // use passenger_id. The receiving side sees these exact strings, so changing one
            // changes the event's fields.
            paras["passager_id"] = param.getUserInfoCallback?.uid ?: ""

            paras["is_have_search_button"] = if (is_have_search_button) 1 else 0
            paras["searchid"] = searchid ?: ""
            Omega.trackEvent("map_wyc_sug_tipsbar_sw", paras)
        }

        /**
         * Fires the click counterpart of the show event. It sends the same fields except
         * is_have_search_button.
         */
        fun trackSuggestBarClick(
            param: PoiSelectParam<*, *>,
            searchid: String?,
        ) {
            val paras = HashMap<String, Any>()
            when (param.addressType) {
                // Uses the same addressType to page_id mapping as the show event. If a type is
                // changed in one place, change it in the other too so both events agree.
                2,
                -> {
                    paras["page_id"] = "indvdestination"
                }
                1 -> {
                    paras["page_id"] = "indvpickup"
                }

                5 -> {
                    paras["page_id"] = "waypoint"
                }

            }
            paras["entrance_page_id"] = param.entrancePageId ?: ""
            paras["passager_id"] = param.getUserInfoCallback?.uid ?: ""

            paras["searchid"] = searchid ?: ""
            Omega.trackEvent("map_wyc_sug_tipsbar_ck", paras)
        }

        /**
         * selectParam may be null here, unlike in the other methods. In that case passenger_id is
         * sent as "".
         */
        fun trackPageDuration(
            selectParam: PoiSelectParam<*, *>?,
            durationMills: Long,
        ) {
            val paras = HashMap<String, Any>()
            paras["passenger_id"] = selectParam?.getUserInfoCallback?.uid ?: ""
            // Milliseconds become seconds through Float division. For example, 2500 gives 2.5f;
            // with an integer 1000 the result would be cut to 2.
            paras["pub_page_duration"] = durationMills / 1000.0f
            Omega.trackEvent("map_wyc_select_dropoff_map_page_ex", paras)
        }

        /**
         * 下车点地图页进入
         *
         * PARAMTER INFO:
         * passenger_id  登陆态id passenger_id
         *
         */
        fun trackDropoffMapEnter(param: PoiSelectParam<*, *>) {
            val paras = HashMap<String, Any>()
            paras["passenger_id"] = param.getUserInfoCallback?.uid ?: ""
            Omega.trackEvent("map_wyc_select_dropoff_map_page_en", paras)
        }

        /**
         * 下车点地图页确认下车点点击
         *
         * PARAMTER INFO:
         * passenger_id  登陆态id passenger_id
         * dropoff_map_page_type 页面类型: POINT 或 DRAG
         * poi_id  poi_id（无则空）
         * poi_name poi_name（无则空）
         * dropoff_id 下车点id
         * dropoff_name 下车点名称
         * searchid searchid（无则空）
         */
        fun trackDropoffConfirmClick(
            param: PoiSelectParam<*, *>,
            dropoffMapPointType: Int,
            poiId: String?,
            poiName: String?,
            dropoff_id: String,
            dropoff_name: String,
            searchid: String?,
        ) {
            // dropoff_id and dropoff_name are non-null parameters and are stored as given. Only
            // the poi fields and searchid fall back to "".
            val paras = HashMap<String, Any>()
            paras["passenger_id"] = param.getUserInfoCallback?.uid ?: ""
            paras["dropoff_map_page_type"] = dropoffMapPointType
            paras["poi_id"] = poiId ?: ""
            paras["poi_name"] = poiName ?: ""
            paras["dropoff_id"] = dropoff_id
            paras["dropoff_name"] = dropoff_name
            paras["searchid"] = searchid ?: ""
            Omega.trackEvent("map_wyc_select_dropoff_map_page_dropoff_confirm_ck", paras)
        }

        /**
         * 下车点地图页poi点击
         *
         * PARAMTER INFO:
         * passenger_id  登陆态id passenger_id
         * dropoff_map_page_type 页面类型: POINT 或 DRAG
         * click_type  点击类型
         * poi_id  poi_id（无则空）
         * poi_name poi_name（无则空）
         * query 查询关键字
         * searchid searchid（无则空）
         */
        fun trackPoiClick(
            param: PoiSelectParam<*, *>,
            dropoffMapPointType: Int,
            clickType: Int,
            poiId: String?,
            poiName: String?,
            query: String?,
            searchid: String?,
        ) {
            // The page type and click type are stored as Int values, not strings. query falls back
            // to "" when null, like the other optional fields.
            val paras = HashMap<String, Any>()
            paras["passenger_id"] = param.getUserInfoCallback?.uid ?: ""
            paras["dropoff_map_page_type"] = dropoffMapPointType
            paras["click_type"] = clickType
            paras["poi_id"] = poiId ?: ""
            paras["poi_name"] = poiName ?: ""
            paras["query"] = query ?: ""
            paras["searchid"] = searchid ?: ""
            Omega.trackEvent("map_wyc_select_dropoff_map_page_poi_ck", paras)
        }

        /**
         * 下车点地图页，pin点移动
         */
        fun trackDropoffMove(
            param: PoiSelectParam<*, *>,
            pinCurrentDropoffPointId: String?,
            pinCurrentDropoffPointName: String?,
            currentCandidateDropoffNum: String?,
            moveReason: String?,
            absorbType: String?,
            searchid: String?,
        ) {
            // Every argument of this move event is nullable and defaults to "". This includes the
            // candidate count, which is passed as a String. The event also adds callerId from the
            // select param.
            val paras = HashMap<String, Any>()
            paras["passenger_id"] = param.getUserInfoCallback?.uid ?: ""
            paras["caller_id"] = param.callerId ?: ""
            paras["pin_current_dropoff_id"] = pinCurrentDropoffPointId ?: ""
            paras["pin_current_dropoff_name"] = pinCurrentDropoffPointName ?: ""
            // The candidate count is sent under the key current_card_opt_num, which differs from
            // the parameter name.
            paras["current_card_opt_num"] = currentCandidateDropoffNum ?: ""
            paras["move_reason"] = moveReason ?: ""
            paras["absorb_type"] = absorbType ?: ""
            paras["searchid"] = searchid ?: ""
            Omega.trackEvent("map_wyc_select_dropoff_map_page_dropoff_move_ck", paras)
        }
    }

}
