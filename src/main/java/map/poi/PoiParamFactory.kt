/*
 * Builds request parameter objects for the POI SDK from input models: a reverse-geocode request
 * and a POI-selection request. The object keeps no state; each call fills a fresh object with
 * fixed values (DIDI map vendor, requester type "2") and new callback instances, and copies a few
 * fields from the input. The reverse-geocode request uses the input location as both its current
 * and target address. The POI-selection request reads the device location from LocationProvider
 * and uses it when a start or end POI is missing.
 */
package map.poi

import annotations.Export
import com.didi.common.map.MapVendor
import com.didi.sdk.business.api.AccountProvider
import com.didi.sdk.business.api.AppLocale
import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.foundation.map.R
import com.didi.sdk.foundation.map.poi.AddressManagerCallbackImpl
import com.didi.sdk.foundation.map.poi.PoiUserInfoCallbackImpl
import com.didi.sdk.tools.utils.ktx.appContext
import com.didi.sdk.tools.utils.ktx.string
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.PoiSelectPointPair
import com.sdk.poibase.model.CommonAddressControlType
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.RpcPoiBaseInfo
import com.sdk.poibase.model.city.RpcCity
import com.sdk.poibase.model.reversegeo.ReverseGeoParam
import yg.PoiSelectInput
import yg.ReverseGeoInput

object PoiParamFactory {

    @Export
    @JvmStatic
    fun buildReverseGeoParam(inputParam: ReverseGeoInput): ReverseGeoParam {
        return ReverseGeoParam().also { out ->
            try {
                // productId is a string; toInt throws on non-numeric text such as "abc", the catch
                // swallows it, and productid keeps its default.
                inputParam.productId?.let { out.productid = it.toInt()}
            } catch (e: Throwable) {
            }
            out.accKey = inputParam.accKey
            out.callerId = inputParam.callerId
            out.getUserInfoCallback = PoiUserInfoCallbackImpl()
            out.requester_type = "2"
            out.mapType = MapVendor.DIDI.toString()
            out.lang = AppLocale.getInstance().language
            // With a null location, the addresses, accuracy, provider and coordinate type all keep
            // their defaults.
            inputParam.location?.apply {
                RpcPoiBaseInfo().also {
                    it.lat = latitude
                    it.lng = longitude
                    out.currentAddress = it
                }
                out.userLocAccuracy = "$accuracy"
                out.userLocProvider = provider
                // A second RpcPoiBaseInfo is built, so current and target hold equal coordinates
                // in separate objects.
                RpcPoiBaseInfo().also {
                    it.lat = latitude
                    it.lng = longitude
                    out.targetAddress = it
                }
                // Location type 4 marks the coordinates as WGS84; every other type is sent as
                // GCJ-02.
                if (type == 4){
                    out.coordinate_type = "wgs84"
                }else{
                    out.coordinate_type = "gcj02"
                }
            }
        }
    }



    @Export
    @JvmStatic
    fun buildPoiSelectParam(inputParam: PoiSelectInput): PoiSelectParam<Any?, RpcCity?> {
        return PoiSelectParam<Any?, RpcCity?>().also { out ->
            out.getUserInfoCallback = PoiUserInfoCallbackImpl()
            out.managerCallback = AddressManagerCallbackImpl()
            // A type other than 1 or 2 leaves addressType and searchHint unset.
            when (inputParam.type) {
                1 -> {
                    out.addressType = 1
                    out.searchHint = R.string.hh_map_poi_start_hint.string
                }
                2 -> {
                    out.addressType = 2
                    out.searchHint = R.string.hh_map_poi_to_hint.string
                }
            }
            // The departure time is in whole seconds: 1700000000123 ms becomes "1700000000".
            out.departure_time = "${System.currentTimeMillis() / 1000}"
            out.order_type = "0"//普通单
            out.mapType = MapVendor.DIDI.toString()
            out.coordinateType = "gcj02"
            out.callerId = inputParam.callerId
            out.accessKeyId = AccountProvider.getInstance().accessKeyId()
            out.entrancePageId = "homepage"
            out.accKey = inputParam.accKey
            try {
                inputParam.productId?.let { out.productid = it.toInt()}
            } catch (e: Throwable) {
            }
            out.requesterType = "2"
            val defaultLocationPoi = RpcPoiBaseInfo().also {
                it.lat = LocationProvider.getInstance().lat
                it.lng = LocationProvider.getInstance().lng
                // A non-numeric city id from the provider falls back to 0.
                it.city_id = LocationProvider.getInstance().cityId.toIntOrNull() ?: 0
                it.city_name = LocationProvider.getInstance().cityName
            }
            out.currentAddress = defaultLocationPoi
            //起点Poi
            (inputParam.startPoi ?: RpcPoi(defaultLocationPoi)).also { startPoi ->
                out.searchTargetAddress = startPoi.base_info
                // When the start POI has no base_info, city_id becomes 0; when it was defaulted,
                // the city comes from the device location.
                out.city_id = startPoi.base_info?.city_id ?: 0
                out.startPoiAddressPair = PoiSelectPointPair(startPoi)
            }
            //终点Poi
            (inputParam.endPoi ?: RpcPoi(defaultLocationPoi)).also { endPoi ->
                out.endPoiAddressPair = PoiSelectPointPair(endPoi)
            }
            out.showSelectCity = true
            out.showAllCity = false

            out.isDisplayTrafficReport = true //默认开启过境报备
            out.isShowWayPointNewGuidebubble = false //关闭途径点红点气泡
            out.isDispalyDestinationMapEntranceV6 = true //目的地选址页显示地图选点
            out.commonAddressControlType = CommonAddressControlType.SHOW_COMMON_ADDRESS_VIEW
            // A null cities input passes null to setCityList.
            out.setCityList(inputParam.cities?.getCityList(appContext))
        }
    }
}
