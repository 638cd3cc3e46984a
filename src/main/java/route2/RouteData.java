/*
 * Adapts a plain list of coordinates to the RouteInfo interface. Only the route points, start and
 * end points and distance text derive from that list; every other method returns a fixed empty
 * string, null, zero, false or an empty array.
 */
package route2;

import com.didi.common.map.model.LatLng;

import geo.GeoDistance;
import navi.data.RouteInfo;
import navi.WayPoint;

import java.util.List;

/**
 * 路线模型
 */
public class RouteData implements RouteInfo {

    /**
     * Kept as passed in and may be null; the getters below guard against null and, where they need
     * two ends, against fewer than two points.
     */
    public List<LatLng> points;

    public RouteData(List<LatLng> points) {
        this.points = points;
    }

    @Override
    public String getRouteId() {
        return "";
    }

    @Override
    public List<WayPoint> getWayPoints() {
        return null;
    }

    @Override
    public int getTime() {
        return 0;
    }

    @Override
    public List<LatLng> getRoutePoints() {
        if (points == null) {
            return null;
        }
        return points;
    }

    @Override
    public boolean isTollRoute() {
        return false;
    }

    @Override
    public List<LatLng> getAlternatePoints() {
        return null;
    }

    @Override
    public int getDistance() {
        return 0;
    }

    @Override
    public String getDistanceText() {
        if (points != null && points.size() >= 2) {
            // Straight-line distance from the first to the last point only, ignoring points in
            // between, truncated to int; a value that truncates to 0 or less, such as 0.7, gives
            // an empty string.
            int distance = (int) GeoDistance.INSTANCE.distanceBetween(points.get(0), points.get(points.size() - 1));
            return distance > 0 ? String.valueOf(distance) : "";
        } else {
            return "";
        }
    }

    @Override
    public LatLng getStartPoint() {
        // A single-point list counts as no route, so start and end are both null for it.
        if (points == null || points.size() < 2) {
            return null;
        }
        return points.get(0);
    }

    @Override
    public List<Integer> getIndices() {
        return null;
    }

    @Override
    public com.didi.common.map.model.RouteOverlay.Marker[] getMarkers() {
        return new com.didi.common.map.model.RouteOverlay.Marker[0];
    }

    @Override
    public LatLng getEndPoint() {
        if (points == null || points.size() < 2) {
            return null;
        }
        return points.get(points.size() - 1);
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public List<String> getRoadNames() {
        return null;
    }

    @Override
    public int getWayPointIndexAt(int i) {
        return 0;
    }

    @Override
    public boolean isTruncated() {
        return false;
    }
}
