/*
 * Contract for fetching a route from a vehicle location, destination, pass points and DriverInfo,
 * with the response read back separately through getRouteResponse.
 */
package navigation;

import navi.LocationInfo;
import ca.RouteResponse;

import com.didi.map.outer.model.LatLng;

import java.util.List;

/**
 * 路网信息提供者
 */
public interface RouteRequester
{
	
	/**
	 * Declared alongside release; the interface does not fix an order between them.
	 */
	public abstract void cancel();
	
	public abstract com.didi.navi.outer.json.sixtyonehaudew_2 requestRoute(
			LocationInfo vehicleLocation, LatLng destination,
			List<LatLng> passPoints, DriverInfo driverInfo);
	
	public abstract RouteResponse getRouteResponse();
	
	public abstract void release();
	
}
