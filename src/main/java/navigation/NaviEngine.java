/*
 * Declares the navigation engine contract as a NaviComponent: callers set points, traffic data and
 * display options, trigger route calculation, start, simulate or reset navigation, and query
 * position and remaining values. Results come back through callbacks registered by setters, among
 * them the nested RouteResultListener, which receives a success flag with the Route, and
 * ProgressListener, which requestRoute reports to. Many display methods share RouteOverlay's
 * signatures, such as attachToMap, attachCarMarker, setCarMarkerBitmap and zoomToLeftRoute.
 */
package navigation;

import aa.NaviComponent;
import navi.LocationInfo;
import ca.NaviCallback;
import ca.NaviMonitor;
import ca.Route;
import ca.TrafficPushListener;
import ca.TtsListener;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.NaviCarMarker;
import com.didi.map.outer.model.RoutePoi;
import com.didi.navi.outer.json.TrafficData;

import g7.NaviParams;
import g7.RouteCallback;
import g7.RouteConfig;
import g7.RouteListener;

import java.util.List;

/**
 * 导航逻辑接口
 */
public abstract interface NaviEngine extends NaviComponent
{
	
	/**
	 * Takes raw bytes, whereas setTrafficData takes an already built TrafficData object.
	 */
	void setTrafficDataForPush(byte[] data);
	
	void set3D(boolean is3D);
	
	void setAutoChooseNaviRoute(boolean auto);
	
	void setRouteListener(RouteListener listener);
	
	void clearRouteCache();
	
	void setRouteConfig(RouteConfig config);
	
	/**
	 * Takes only points; getRouteDistance adds a parking POI list and calculateDistance further
	 * adds a route index.
	 */
	float getRouteLength(List<LatLng> points);
	
	void setBusUserPoints(List<LatLng> firstPoints);
	
	long getNaviDestinationId();
	
	float getRouteDistance(List<LatLng> points, List<RoutePoi> parkingPoints);
	
	void zoomToNaviRoute();
	
	/**
	 * Two overloads; the second adds an int index, and RouteOverlay declares only the two-list
	 * form.
	 */
	void zoomToLeftRoute(List<LatLng> points, List<RoutePoi> parkingPoints);
	
	void zoomToLeftRoute(List<LatLng> points, List<RoutePoi> parkingPoints, int index);
	
	Route getCurrentRoute();
	
	int getRecentlyPassedIndex();
	
	/**
	 * One of four setters taking a plain LatLng list, with setBusUserPoints, setPassPoints and
	 * setViaPoints; the signatures alone do not tell them apart.
	 */
	void setWayPoints(List<LatLng> list);
	
	/**
	 * Returns a boolean outcome; the overload calculateRoute(int) takes an extra mark value and
	 * also returns a boolean.
	 */
	boolean calculateRoute();
	
	public void setStartPosition(LocationInfo position);
	
	public void updateDefaultPosition(LatLng mapLocation, float rotateAngle);
	
	public void setNaviMonitor(NaviMonitor monitor);
	
	public void attachMapView(MapView object);
	
	public void resetRoute();
	
	public void setNightMode(boolean mapNightMode);
	
	public void arriveDestination();
	
	public void clearRouteLine();
	
	public void startNavi();
	
	void setTestData(byte[] data);
	
	/**
	 * Callback registered through setRouteResultListener; delivers a success flag together with
	 * the resulting Route.
	 */
	interface RouteResultListener
	{
		public void onResult(boolean result, Route routeResult);
	}
	
	public void setOffRouteEnable(boolean isOffRoute);
	
	/**
	 * 设置几何矫正偏离路线时，是否强制本地算路
	 */
	public boolean IsMandatoryLocalNav();
	
	public void setCrossingEnlargePictureEnable(boolean is);
	
	public void setElectriEyesPictureEnable(boolean is);
	
	void setPassPoints(List<LatLng> passPxoyPoints);
	
	boolean isNavigationStarted();
	
	void setRouteResultListener(RouteResultListener listener);
	
	void setNaviCallback(NaviCallback callback);
	
	void stopCalcuteRouteTask();
	
	// 检测点在导航线上
	boolean isPointOnRoute(LatLng latLng);
	
	void showCarMarker();
	
	void setUseDefaultRes(boolean isUse);
	
	/**
	 * Read counterpart of setNaviBarHeight; RouteOverlay declares the same pair with the same
	 * names.
	 */
	int getNaviBarHight();
	
	void setCarMarkerZIndex(float i);
	
	long getLastUpdateTime();
	
	/**
	 * This one is from the json package; setCarMarkerBitmap and setRouteIcon take the
	 * model-package BitmapDescriptor.
	 */
	void setRouteDownloader(com.didi.navi.outer.json.sixtyonehaudew_2 downloader);
	
	void setTtsListener(TtsListener tsListener);
	
	void setTrafficForPushListener(TrafficPushListener trafficPushListener);
	
	void setTrafficData(TrafficData naviHttpFileDownload);
	
	/**
	 * Model-package BitmapDescriptor, the same type RouteOverlay.setCarMarkerBitmap takes.
	 */
	void setCarMarkerBitmap(com.didi.map.outer.model.BitmapDescriptor descriptor);
	
	void attachCarMarker(DidiMap map, LatLng location, float rotateAngle);
	
	void setMarkerOvelayVisible(boolean visible);
	
	void attachToMap(DidiMap naviMap, boolean useOfflineRes);
	
	void setCarMarkerVisible(boolean b);
	
	void removeFromMap();
	
	void resetNavi();
	
	void setDestinationPosition(LatLng latlng);
	
	boolean forcePassNext();
	
	public void recalculateRoute();
	
	public void setKeDaXunFei(boolean b);
	
	/**
	 * Deprecated, while isMultiRoute is still declared without deprecation.
	 */
	@Deprecated
	public void setMultipleRoutes(boolean multiple);
	
	public void setSimulateSpeed(int speed);
	
	public void setRouteCallback(RouteCallback mRouteCallback);
	
	public void setMapView(MapView mapView);
	
	/**
	 * Same inputs as getRouteDistance plus an int routeIndex.
	 */
	float calculateDistance(List<LatLng> viaPoints, List<RoutePoi> pois,
			int routeIndex);
	
	/**
	 * The only setter in this interface that returns a value rather than void.
	 */
	public boolean setPassPointNavMode(int passPointNavMode);
	
	public void stopSimulateNavi();
	
	public void setLineVisible(boolean visible);
	
	boolean calculateRoute(int mark);
	
	public boolean isOffRoute();
	
	public boolean isMultiRoute();
	
	public boolean isNaviRunning();
	
	void setTrafficEnabled(boolean enabled);
	
	public void setNaviParams(NaviParams params);
	
	void setAutoRecalc(boolean autoRecalcEnable);
	
	/**
	 * Takes two flags: the enable switch and whether a default interval is also set.
	 */
	void setAutoRefresh(boolean autoRefreshEnable, boolean isSetDefaultInterval);
	
	/**
	 * Paired with stopSimulateNavi; the speed used is set separately through setSimulateSpeed.
	 */
	public abstract void simulateNavi();
	
	void setVehicle(String vehicle);
	
	void setCityCode(String cityCode);
	
	void setNaviBarHeight(int height);
	
	void highlightRoute(Route route, boolean highlighted);
	
	boolean isRouteCalculating();
	
	void setZoomPadding(int left, int top);
	
	void setSegmentIndex(int index);
	
	NaviCarMarker getCarMarker();
	
	/**
	 * Returns a long with no argument, unlike getRemainingTime and getRemainingDistance, which
	 * take an index and return int.
	 */
	long getRemainTime();
	
	int getRemainingTime(int index);
	
	int getRemainingDistance(int index);
	
	public LatLng getCarPosition();
	
	public void setRouteDownLoad(boolean isRouteDownlod);
	
	/**
	 * Receives float progress values from the requestRoute call it is passed to.
	 */
	public interface ProgressListener
	{
		public void onProgress(float progress);
	}
	
	public void setRouteIcon(com.didi.map.outer.model.BitmapDescriptor bmp);
	
	String getVersion();
	
	void setNavigationLineMargin(int left, int top, int right, int bottom);
	
	void setNavigationLineWidth(int width);
	
	/**
	 * Takes points, POIs, an int avoidTrafficJam value and a ProgressListener for progress
	 * updates.
	 */
	void requestRoute(List<LatLng> points, List<RoutePoi> list, int avoidTrafficJam,
            NaviEngine.ProgressListener listener);
	
	public void setViaPoints(List<LatLng> viaPoints);
	
	public boolean isRequestingRoute();
}
