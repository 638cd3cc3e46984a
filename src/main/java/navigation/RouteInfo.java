/*
 * Mutable description of one route, handed to RouteOverlay.createRoute to build a Route; all
 * fields are public and filled by callers.
 */
package navigation;

import com.didi.map.base.RouteSectionWithName;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;

public class RouteInfo
{
	/**
	 * Sentinel for hideIndex; the constructor starts hideIndex at this value.
	 */
	public static final int NOT_HIDE = -1;
	
	public int eta;
	public ArrayList<RouteSectionWithName> roadnames;
	public ArrayList<TrafficSegment> traffics;
	public ArrayList<LatLng> tollList;
	public ArrayList<LatLng> lightList;
	public ArrayList<Long> tollPrices;
	public ArrayList<LatLng> points;
	public String routeid;
	
	public boolean isShowLight;
	
	public int hideIndex;
	
	public LatLng destinationPoint;
	
	public int circleFillCorlor;
	
	// 圆圈的边框颜色
	public int circleStrokeColor;
	
	/**
	 * Creates empty lists for road names, tolls, lights and prices but leaves traffics and points
	 * null, so callers must assign those before reading them.
	 */
	public RouteInfo()
	{
		roadnames = new ArrayList<RouteSectionWithName>();
		tollList = new ArrayList<LatLng>();
		lightList = new ArrayList<LatLng>();
		tollPrices = new ArrayList<Long>();
		isShowLight = false;
		hideIndex = NOT_HIDE;
		destinationPoint = null;
		circleFillCorlor = 0;
		circleStrokeColor = 0;
	}
}
