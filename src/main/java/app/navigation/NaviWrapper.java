/*
 * Holds one Navigator built by NavigatorFactory and forwards each call to it. When no navigator
 * exists, each call does nothing or returns a default: false, null or 0. The constructor builds
 * the navigator and, given a non-null map, registers a listener that destroys and rebuilds it
 * whenever the map vendor changes. Lifecycle and location methods are synchronized on the wrapper,
 * so start, stop, pause, resume, destination, location and status calls run one at a time.
 * Setters, getters, destroy and the static reload are not synchronized.
 */
package app.navigation;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.CarMarker;
import com.didi.common.navigation.data.DriverNavType;

import app.map.api.MapRoute;
import callback.LatestLocationListener;
import callback.NaviCallback;
import callback.SearchOffRouteCallback;
import callback.SearchRouteCallback;
import engine.Navigator;
import logging.NavLogger;
import navi.data.DriverProperty;
import navi.data.LocationInfo;
import navi.data.Route;

import java.util.ArrayList;
import java.util.List;

public class NaviWrapper {
    /**
     * Null when the factory threw. It is replaced in place on each reload, so callers that keep a
     * reference to it directly may end up holding a destroyed instance.
     */
    public Navigator navigator;

    /**
     * The navigator is created before the listener is registered, so it exists before any vendor
     * change can trigger a rebuild. With a null map, no listener is added and the navigator is
     * never rebuilt automatically.
     */
    public NaviWrapper(final Context context, final Map map) {
        this.createNavigator(context, map);
        if (map != null) {
            // Recreate the navigator whenever the map vendor changes
            map.addOnMapVendorChangeListener(new Map.OnMapVendorChangeListener() {
                @Override
                public void onMapVendorChanged(MapVendor vendor) {
                    // The vendor argument is ignored; the old navigator is destroyed and the
                    // field replaced. Values
                    // passed earlier through setters such as setNaviCallback or setNavLogger are
                    // not reapplied to the new instance by this wrapper.
                    NaviWrapper.reloadNavigator(NaviWrapper.this, context, map);
                }
            });
        }

    }

    /**
     * The old instance is destroyed before the factory runs, so this path never leaves two live
     * navigators. If creation fails, createNavigator sets the field to null and the wrapper falls
     * back to its no-op defaults.
     */
    public static void reloadNavigator(NaviWrapper wrapper, Context context, Map map) {
        wrapper.destroy();
        wrapper.createNavigator(context, map);
    }

    public void setTrafficIconPosition(int index, String id, LatLng position) {
        if (this.navigator != null) {
            this.navigator.setTrafficIconPosition(index, id, position);
        }

    }

    /**
     * Returns false with no navigator, which reads the same as not having arrived.
     */
    public synchronized boolean isArriveDest() {
        return this.navigator != null ? this.navigator.isArriveDest() : false;
    }

    public LatLng getReportCarPosition() {
        return this.navigator != null ? this.navigator.getReportCarPosition() : null;
    }

    public void setMarkerOvelayVisible(boolean visible) {
        if (this.navigator != null) {
            this.navigator.setMarkerOvelayVisible(visible);
        }

    }

    public void setNavigationLineMargin(int left, int right, int top, int bottom) {
        if (this.navigator != null) {
            this.navigator.setNavigationLineMargin(left, right, top, bottom);
        }

    }

    public void setCarMarkerBitmap(BitmapDescriptor descriptor) {
        if (this.navigator != null) {
            this.navigator.setCarMarkerBitmap(descriptor);
        }

    }

    public void setNavLogger(NavLogger logger) {
        if (this.navigator != null) {
            this.navigator.setNavLogger(logger);
        }

    }

    /**
     * Runs under the wrapper lock, so it cannot interleave with stop, pause, resume or location
     * updates on the same wrapper.
     */
    public synchronized void start(String id, int first, int second) {
        if (this.navigator != null) {
            this.navigator.start(id, first, second);
        }

    }

    public synchronized void modifyDestination(LocationInfo location, LatLng destination) {
        if (this.navigator != null) {
            this.navigator.modifyDestination(location, destination);
        }

    }

    /**
     * Returns false when there is no navigator, the same result as failing the options check.
     */
    public synchronized boolean checkNaviRequriedOptions() {
        return this.navigator != null ? this.navigator.checkNaviRequriedOptions() : false;
    }

    public void setZoomPointsElements(List<LatLng> points, List<MapRoute> routes) {
        if (this.navigator != null) {
            this.navigator.setZoomPointsElements(points, routes);
        }

    }

    /**
     * Returns null rather than an empty list when there is no navigator, so callers must check for
     * null before iterating.
     */
    public synchronized ArrayList<Route> startSctxNavi(NaviOptions options) {
        return this.navigator != null ? this.navigator.startSctxNavi(options) : null;
    }

    public void zoomToNaviRoute(List<LatLng> points) {
        if (this.navigator != null) {
            this.navigator.zoomToNaviRoute(points);
        }

    }

    public void setSearchOffRouteCallback(SearchOffRouteCallback callback) {
        if (this.navigator != null) {
            this.navigator.setSearchOffRouteCallback(callback);
        }

    }

    public void setZoomPoints(List<LatLng> points) {
        if (this.navigator != null) {
            this.navigator.setZoomPoints(points);
        }

    }

    public boolean isMandatoryLocalNav() {
        return this.navigator != null ? this.navigator.IsMandatoryLocalNav() : false;
    }

    public synchronized void setRetryCount(int count) {
        if (this.navigator != null) {
            this.navigator.setRetryCount(count);
        }

    }

    /**
     * The field is left set after the navigator is destroyed. Later calls still forward to the
     * same destroyed instance unless reloadNavigator replaces it. This method is not synchronized,
     * so it can run alongside a locked call such as start.
     */
    public void destroy() {
        if (this.navigator != null) {
            this.navigator.destroy();
        }

    }

    /**
     * Serialized with the other lifecycle calls, so a location update never runs in the middle of
     * start or stop on this wrapper.
     */
    public synchronized void onLocationChanged(LocationInfo location, int error, String reason) {
        if (this.navigator != null) {
            this.navigator.onLocationChanged(location, error, reason);
        }

    }

    public void setDriverConfig(boolean enabled, DriverNavType type) {
        if (this.navigator != null) {
            this.navigator.setDriverConfig(enabled, type);
        }

    }

    public void zoomToNaviRoute(List<LatLng> points, List<MapRoute> routes) {
        if (this.navigator != null) {
            this.navigator.zoomToNaviRoute(points, routes);
        }

    }

    public void setClientVersion(String version) {
        if (this.navigator != null) {
            this.navigator.setClientVersion(version);
        }

    }

    /**
     * Returns null when there is no navigator, so callers must not assume a marker exists.
     */
    public CarMarker getCarMarker() {
        return this.navigator != null ? this.navigator.getCarMarker() : null;
    }

    public void setLocationMarkerBitmap(BitmapDescriptor descriptor) {
        if (this.navigator != null) {
            this.navigator.setLocationMarkerBitmap(descriptor);
        }

    }

    public LatLng getCarPosition() {
        return this.navigator != null ? this.navigator.getCarPosition() : null;
    }

    public synchronized void stop() {
        if (this.navigator != null) {
            this.navigator.stop();
        }

    }

    public void setDriverProperty(DriverProperty property) {
        if (this.navigator != null) {
            this.navigator.setDriverProperty(property);
        }

    }

    /**
     * Returns 0 with no navigator, which cannot be told apart from zero time remaining.
     */
    public int getRemainTime() {
        return this.navigator != null ? this.navigator.getRemainTime() : 0;
    }

    public void setSearchRouteCallback(SearchRouteCallback callback) {
        if (this.navigator != null) {
            this.navigator.setSearchRouteCallbck(callback);
        }

    }

    public void setGetLatestLocationListener(LatestLocationListener listener) {
        if (this.navigator != null) {
            this.navigator.setGetLatestLocationListener(listener);
        }

    }

    /**
     * Locked like onLocationChanged, so status and location updates reach the navigator one after
     * the other.
     */
    public synchronized void onStatusUpdate(String name, int status, String description) {
        if (this.navigator != null) {
            this.navigator.onStatusUpdate(name, status, description);
        }

    }

    public synchronized void resumeAfterNavigation(NaviOptions options) {
        if (this.navigator != null) {
            this.navigator.resumeAfterNavigation(options);
        }

    }

    public void setNaviCallback(NaviCallback callback) {
        if (this.navigator != null) {
            this.navigator.setNaviCallback(callback);
        }

    }

    /**
     * Declared final, so the call from the constructor cannot be overridden. Any Exception from
     * the factory leaves the field null instead of failing construction. Errors are not caught and
     * still propagate.
     */
    public final void createNavigator(Context context, Map map) {
        try {
            this.navigator = NavigatorFactory.create(context, map);
        } catch (Exception e) {
            this.navigator = null;
        }
    }

    /**
     * Forwards to the navigator's pause4Navigation, under the same lock as start and
     * resumeAfterNavigation.
     */
    public synchronized void pauseNavigation(NaviOptions options) {
        if (this.navigator != null) {
            this.navigator.pause4Navigation(options);
        }

    }

    /**
     * Synchronized with modifyDestination, so the start and destination set here cannot overlap a
     * concurrent destination change.
     */
    public synchronized void setStartDestinationPosition(LocationInfo location, LatLng destination) {
        if (this.navigator != null) {
            this.navigator.setStartDestinationPosition(location, destination);
        }

    }

    /**
     * Not synchronized, so it can read state while a locked start or stop is still running.
     */
    public boolean isSctxStarted() {
        return this.navigator != null ? this.navigator.isSctxStarted() : false;
    }
}
