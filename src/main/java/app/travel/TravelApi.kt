/*
 * Builds and sends POST requests for travel and invitation operations, and every method follows
 * the same steps. A NetParam.Builder gets a host from HostConfig, a path, the POST type,
 * ThreadType.MAIN and named parameters. The built param then goes with the caller's callback to
 * NetRequestManager. The invite detail call uses the invite host, while the other four use the
 * travel host. Some calls add latitude, longitude or city id, which are read from LocationProvider
 * each time the method runs. The class holds no state, so calls need no set order, and each method
 * returns whatever sendRequest returns.
 */
package app.travel

import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.business.core.sfc.pre.model.SFCBeginTravelResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCChangeRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCQueryRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelDetailResponse
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType

class TravelApi {
	
	fun getInviteDetail(travelId: String?, oid: String?, orderToken: String?,
	                    callback: NetRequestCallback<SFCTravelDetailResponse>?): Any? {
		// Sends orderToken under the recall_ticket key, with a location taken when this method
		// runs.
		val param = NetParam.Builder()
			.setHost(HostConfig.getInstance().getInviteHost())
			.setPath("dInviteDetail")
			.setRequestType(NetRequestType.POST)
			.setThreadType(ThreadType.MAIN)
			.addParam("travel_id", travelId)
			.addParam("oid", oid)
			.addParam("recall_ticket", orderToken)
			.addParam("lat", LocationProvider.getInstance().getLatitude())
			.addParam("lng", LocationProvider.getInstance().getLongitude())
			.addParam("city_id", LocationProvider.getInstance().cityId)
			.build()
		return NetRequestManager.getInstance().sendRequest(param, callback)
	}
	
	fun changeRoutePlan(travelId: String?, oid: String?, chType: String?,
	                    callback: NetRequestCallback<SFCChangeRouteResponse>?): Any? {
		// chType is passed through unchanged as ch_type, and this call sends no location.
		val param = NetParam.Builder()
			.setHost(HostConfig.getInstance().getTravelHost())
			.setPath("dChangeRoutePlanning")
			.setRequestType(NetRequestType.POST)
			.setThreadType(ThreadType.MAIN)
			.addParam("travel_id", travelId)
			.addParam("oid", oid)
			.addParam("ch_type", chType)
			.build()
		return NetRequestManager.getInstance().sendRequest(param, callback)
	}
	
	fun beginTravel(travelId: String?, confirmTravelFlag: Int,
	                callback: NetRequestCallback<SFCBeginTravelResponse>?): Any? {
		// mic_status is read from AudioRecordService at call time: 1 when the mic is enabled and 0
		// otherwise. confirmTravelFlag goes out unchanged as confirm_travel.
		val param = NetParam.Builder()
			.setHost(HostConfig.getInstance().getTravelHost())
			.setPath("dBeginTravel")
			.setRequestType(NetRequestType.POST)
			.setThreadType(ThreadType.MAIN)
			.addParam("travel_id", travelId)
			.addParam("mic_status", if (AudioRecordService.getInstance()
					.isMicEnabled()
			) 1 else 0)
			.addParam("confirm_travel", confirmTravelFlag)
			.addParam("lat", LocationProvider.getInstance().getLatitude())
			.addParam("lng", LocationProvider.getInstance().getLongitude())
			.addParam("city_id", LocationProvider.getInstance().cityId)
			.build()
		return NetRequestManager.getInstance().sendRequest(param, callback)
	}
	
	fun queryRoute(travelId: String?,
	               callback: NetRequestCallback<SFCQueryRouteResponse>?): Any? {
		// Sends latitude and longitude but, unlike getInviteDetail and beginTravel, no city_id.
		val param = NetParam.Builder()
			.setHost(HostConfig.getInstance().getTravelHost())
			.setPath("dQueryRoute")
			.setRequestType(NetRequestType.POST)
			.setThreadType(ThreadType.MAIN)
			.addParam("travel_id", travelId)
			.addParam("lat", LocationProvider.getInstance().getLatitude())
			.addParam("lng", LocationProvider.getInstance().getLongitude())
			.build()
		return NetRequestManager.getInstance().sendRequest(param, callback)
	}
	
	fun getTravelDetail(travelId: String?, oid: String?,
	                    callback: NetRequestCallback<SFCTravelDetailResponse>?): Any? {
		// Expects the same response type as getInviteDetail, but it goes to the travel host and
		// sends no location fields.
		val param = NetParam.Builder()
			.setHost(HostConfig.getInstance().getTravelHost())
			.setPath("dGetTravelDetail")
			.setRequestType(NetRequestType.POST)
			.setThreadType(ThreadType.MAIN)
			.addParam("travel_id", travelId)
			.addParam("oid", oid)
			.build()
		return NetRequestManager.getInstance().sendRequest(param, callback)
	}
}
