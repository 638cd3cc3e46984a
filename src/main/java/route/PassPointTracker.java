/*
 * Tracks the current pass point of a route by index and decides whether the map position has
 * reached it by comparing a shape offset with the point's coordinate index. The index changes only
 * through moveTo, refresh and reset. refresh pulls the index back after the route's pass points
 * change, and reset also clears the entries map.
 */
package route;

import java.util.HashMap;

/**
 * Follows which pass point of a route is current: currentIndex is -1 before the first, and a pass
 * point counts as reached once the map position has passed its coordinate index.
 */
public class PassPointTracker {
    public final Route route;
    public int currentIndex = -1;
    public final HashMap<Integer, PassPointEntry> entries = new HashMap<>();

    public PassPointTracker(Route route) {
        this.route = route;
    }

    public boolean check(int mapOnTheWayRel, int shapeOffset) {
        return checkAt(currentIndex, mapOnTheWayRel, shapeOffset);
    }

    /**
     * Integer.MIN_VALUE for both positions means no map position: the pass point counts as
     * reached.
     */
    public boolean checkAt(int index, int mapOnTheWayRel, int shapeOffset) {
        PassPoint passPoint = route.getPassPointAt(index);
        if (passPoint == null) {
            return false;
        }
        // Example: a coorIndex of 40 counts as reached at a shapeOffset of 40 or more, but not at
        // 39; mapOnTheWayRel matters only in the case where both values are MIN_VALUE.
        return (mapOnTheWayRel == Integer.MIN_VALUE && shapeOffset == Integer.MIN_VALUE)
                || shapeOffset >= passPoint.coorIndex;
    }

    public void refresh() {
        // With 3 pass points, an index of 5 becomes 2; with no pass points it becomes -1. Indexes
        // already in range are left alone.
        if (currentIndex >= route.getPassPointCount()) {
            currentIndex = route.getPassPointCount() - 1;
        }
    }

    public void moveTo(int index) {
        currentIndex = index;
    }

    public void reset() {
        currentIndex = -1;
        entries.clear();
    }

    /**
     * Time (seconds) and distance left to one pass point.
     */
    public static class PassPointEntry {
        public final int pointIndex;
        public int leftTime;
        public int leftDistance;

        public PassPointEntry(int pointIndex, int leftTime, int leftDistance) {
            this.pointIndex = pointIndex;
            this.leftTime = leftTime;
            this.leftDistance = leftDistance;
        }
    }
}
