/*
 * Null-tolerant wrapper around one RouteInfo. Each getter forwards to the wrapped route when one
 * is present. Otherwise it returns null for objects, 0 for ints and false for booleans. The route
 * field is public and read on every call, so reassigning it changes what later calls return.
 */
package navi.data;

import com.didi.common.map.model.LatLng;

import java.util.List;

public class RouteWrapper {

    public RouteInfo route;

    public RouteWrapper(RouteInfo route) {
        this.route = route;
    }

    public List<Integer> getIndices() {
        if (route == null) return null;
        return route.getIndices();
    }

    public LatLng getStartPoint() {
        if (route == null) return null;
        return route.getStartPoint();
    }

    public boolean isAvailable() {
        if (route == null) return false;
        return route.isAvailable();
    }

    public int getDistance() {
        // A result of 0 here is the same as a real zero-length route; check getRoute for null when
        // the difference matters.
        if (route == null) return 0;
        return route.getDistance();
    }

    public com.didi.common.map.model.RouteModel.Marker[] getMarkers() {
        if (route == null) return null;
        return route.getMarkers();
    }

    public String getName() {
        if (route == null) return null;
        return route.getName();
    }

    /**
     * Returns the field as is, which may be null, with no fallback.
     */
    public RouteInfo getRoute() {
        return route;
    }

    public LatLng getEndPoint() {
        if (route == null) return null;
        return route.getEndPoint();
    }

    public int getTime() {
        if (route == null) return 0;
        return route.getTime();
    }

    public String getRouteId() {
        if (route == null) return null;
        return route.getRouteId();
    }

    public List<LatLng> getRoutePoints() {
        if (route == null) return null;
        return route.getRoutePoints();
    }

    public String getTitle() {
        if (route == null) return null;
        return route.getTitle();
    }

    public List<LatLng> getShapePoints() {
        if (route == null) return null;
        return route.getShapePoints();
    }

    public boolean isRecommended() {
        if (route == null) return false;
        return route.isRecommended();
    }

    public List<String> getRoadNames() {
        if (route == null) return null;
        return route.getRoadNames();
    }

    public List<WayPoint> getWayPoints() {
        if (route == null) return null;
        return route.getWayPoints();
    }

    public int getWayPointIndexAt(int index) {
        // 0 is also a usable index, so a missing route cannot be told apart from a route that
        // answers way point 0.
        if (route == null) return 0;
        return route.getWayPointIndexAt(index);
    }
}
