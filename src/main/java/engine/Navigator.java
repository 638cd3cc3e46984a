/*
 * Declares, with no default bodies, every call a navigation engine takes from its wrapper. These
 * cover callback and logger setters, and session control from start and startSctxNavi through
 * pause4Navigation and resumeAfterNavigation to stop and destroy. They also cover location and
 * status feeds, destination changes, and car-marker, line-margin and zoom settings for the map.
 * The interface fixes no order of calls, so each implementation decides what happens, for example,
 * when onLocationChanged arrives before start.
 */
package engine;

import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.CarMarker;
import com.didi.common.navigation.data.DriverNavType;
import app.map.api.MapRoute;
import callback.LatestLocationListener;
import callback.NaviCallback;
import callback.SearchOffRouteCallback;
import callback.SearchRouteCallback;
import logging.NavLogger;
import navi.data.DriverProperty;
import navi.data.LocationInfo;
import navi.data.Route;
import java.util.ArrayList;
import java.util.List;
import app.navigation.NaviOptions;

/**
 * The navigation engine as NaviWrapper drives it.
 */
public interface Navigator {
    void setTrafficIconPosition(int index, String id, LatLng position);

    boolean isArriveDest();

    LatLng getReportCarPosition();

    void setMarkerOvelayVisible(boolean visible);

    void setNavigationLineMargin(int left, int right, int top, int bottom);

    void setCarMarkerBitmap(BitmapDescriptor descriptor);

    void setNavLogger(NavLogger logger);

    void start(String id, int first, int second);

    void modifyDestination(LocationInfo location, LatLng destination);

    boolean checkNaviRequriedOptions();

    void setZoomPointsElements(List<LatLng> points, List<MapRoute> routes);

    ArrayList<Route> startSctxNavi(NaviOptions options);

    void zoomToNaviRoute(List<LatLng> points);

    void setSearchOffRouteCallback(SearchOffRouteCallback callback);

    void setZoomPoints(List<LatLng> points);

    /**
     * The leading capital is part of the name that implementations must override.
     */
    boolean IsMandatoryLocalNav();

    void setRetryCount(int count);

    void destroy();

    void onLocationChanged(LocationInfo location, int error, String reason);

    void setDriverConfig(boolean enabled, DriverNavType type);

    /**
     * This overload also takes routes to fit, unlike the single-list zoomToNaviRoute; the caller
     * chooses between them.
     */
    void zoomToNaviRoute(List<LatLng> points, List<MapRoute> routes);

    void setClientVersion(String version);

    CarMarker getCarMarker();

    void setLocationMarkerBitmap(BitmapDescriptor descriptor);

    LatLng getCarPosition();

    void stop();

    void setDriverProperty(DriverProperty property);

    int getRemainTime();

    /**
     * "Callbck" is spelled this way in the contract, and implementations must override this exact
     * name.
     */
    void setSearchRouteCallbck(SearchRouteCallback callback);

    void setGetLatestLocationListener(LatestLocationListener listener);

    void onStatusUpdate(String name, int status, String description);

    void resumeAfterNavigation(NaviOptions options);

    void setNaviCallback(NaviCallback callback);

    void pause4Navigation(NaviOptions options);

    void setStartDestinationPosition(LocationInfo location, LatLng destination);

    boolean isSctxStarted();
}
