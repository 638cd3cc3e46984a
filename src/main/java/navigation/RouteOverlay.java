/*
 * Declares the map layer for the navigation line and car marker, extending NaviComponent. A
 * RouteInfo goes in through createRoute and a Route comes out, which highlightRoute and
 * showAlternativeRoutes then accept. Calls such as attachToMap, startNavi, stopNavi and
 * removeFromMap sit beside display settings and queries. Events leave through setNaviCallback,
 * setNaviEventListener, setNaviStatusListener and setMapListener. Many signatures match
 * NaviEngine's, such as attachCarMarker, setCarMarkerBitmap and zoomToLeftRoute.
 */
package navigation;

import aa.NaviComponent;
import aa.NaviStatusListener;
import navi.LocationInfo;
import ca.NaviCallback;
import ca.NaviEventListener;
import ca.Route;

import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.NaviCarMarker;
import com.didi.map.outer.model.BitmapDescriptor;
import com.didi.map.outer.model.RoutePoi;
import com.didi.navi.outer.json.TrafficData;

import java.util.List;

/**
 * 导航线图层接口
 */
public abstract interface RouteOverlay extends NaviComponent
{
	
	/**
	 * Sets the marker position with a heading and focus type; moveCarMarker is the variant that
	 * also takes a duration and a rotation angle.
	 */
	void updateCarPosition(LatLng latlng, float heading, int focustype);
	
	void attachToMap(DidiMap naviMap, boolean useOpenGL);
	
	void attachCarMarker(DidiMap map, LatLng location, float rotateAngle);
	
	public abstract void setNaviCallback(NaviCallback callback);
	
	/**
	 * Returns line points as DoublePoint rather than LatLng, so callers working in LatLng must
	 * convert.
	 */
	public abstract List<DoublePoint> getNaviLinePoints();
	
	public void setRouteIcon(BitmapDescriptor bmp);
	
	public void setCarMarkerBitmap(BitmapDescriptor descriptor);
	
	public void setCameraFollow(boolean flag);
	
	public void setCarMarkerVisible(boolean visible);
	
	public void setCityCode(String cityCode);
	
	public void setViaPoints(List<LatLng> points);
	
	public void removeFromMap();
	
	/**
	 * 添加导航事件回调
	 */
	public void setNaviEventListener(NaviEventListener listener);
	
	/**
	 * 开启模拟导航
	 */
	public void simulateNavi();
	
	NaviCarMarker getCarMarker();
	
	/**
	 * 开始导航
	 */
	public void startNavi();
	
	/**
	 * 停止模拟导航
	 */
	public void stopSimulateNavi();
	
	/**
	 * 结束导航
	 */
	public void stopNavi();
	
	public void setMapAttached(DidiMap amap, boolean attached);
	
	/**
	 * 获取车身标记当前的位置
	 */
	public LatLng getCarPosition();
	
	public void setTrafficEnabled(boolean enabled);
	
	public void setMarkerOvelayVisible(boolean visible);
	
	public void setMapView(MapView mapView);
	
	/**
	 * 设置路况数据
	 */
	public void setTrafficData(TrafficData trafficData);
	
	/**
	 * 设置事件数据
	 */
	public void setTrafficEventData(byte[] data);
	
	public void setVoiceEnabled(boolean enable);
	
	/**
	 * Turns a RouteInfo into the Route type that highlightRoute and showAlternativeRoutes accept.
	 */
	public Route createRoute(RouteInfo routeInfo);
	
	public void recalculateRoute();
	
	public void setNavigationLineWidth(int width);
	
	public void showCarMarker();
	
	public void highlightRoute(Route route, boolean highlighted);
	
	/**
	 * 设置所有路线和当前路线
	 * 
	 * @param arrayList
	 *            所有路线
	 */
	public void showAlternativeRoutes(Route currentRoutes,
			List<Route> arrayList);
	
	public void setNavigationLineMargin(int left, int top, int right, int bottom);
	
	public void attachMapView(MapView map);
	
	public boolean isPointOnRoute(LatLng latLng);
	
	public void setZoomPadding(int left, int top);
	
	public void set3D(boolean is3D);
	
	public void setVehicle(String vehicle);
	
	public boolean isRouteValid();
	
	// 设置pass点
	public void setPassPoints(List<LatLng> latlngs);
	
	public void setUseDefaultRes(boolean isUse);
	
	/**
	 * Deprecated here, although NaviEngine still declares the same signature without deprecation.
	 */
	@Deprecated
	public void updateDefaultPosition(LatLng mapLocation, float rotateAngle);
	
	/**
	 * Takes a single string id; RouteInfo carries its id in the routeid field.
	 */
	public boolean hasRouteId(String routeId);
	
	public void setStartPosition(LocationInfo start);
	
	public void resetRoute();
	
	public void setNightMode(boolean mapNightMode);
	
	public void setNaviBarHeight(int height);
	
	public void setLineColor(int color);
	
	public void arriveDestination();
	
	public void clearRouteLine();
	
	public void setNaviStatusListener(NaviStatusListener listener);
	
	public void setRouteAnimation(boolean b);
	
	public void moveCarMarker(LatLng latlng, int duration, int focustype,
			float rotateAngle);
	
	public void onResume();
	
	long getLastUpdateTime();
	
	float getRouteLength(List<LatLng> points);
	
	float getRouteDistance(List<LatLng> points, List<RoutePoi> parkingPoints);
	
	void zoomToNaviRoute();
	
	void zoomToLeftRoute(List<LatLng> points, List<RoutePoi> parkingPoints);
	
	void clearMapOverlay();
	
	public void setMapListener(DidiMap.DidiMapListener didiMapListener);
	
	boolean isMultiRoute();
	
	boolean isRouteCalculating();
	
	public boolean isNaviRunning();
	
	public void setLineVisible(boolean visible);
	
	boolean isNavigationStarted();
	
	void setRouteSource(String source, int type);
	
	int getNaviBarHight();
	
	/**
	 * Takes a whole list of ids, while hasRouteId queries one at a time.
	 */
	void setRouteIds(List<String> list);
}
