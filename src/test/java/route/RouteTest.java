/*
 * Checks Route's pass point cursor and the LineStatus it builds from traffic segments. With pass
 * points at coordinates 3 and 8, advancePassPoint returns 2, 2, 1, 0. With one pass point at 3 it
 * returns 2 then 1, and getCurrentCoorIndex moves from 3 to -1 once the last pass point is behind.
 */
package route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didi.map.outer.model.LineStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import traffic.TrafficSegment;

/** A route's pass points and its traffic line. */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    @Test
    public void advanceThroughTwoPassPoints() {
        Route route = new Route(10, 5000);
        route.addPassPoints(Arrays.asList(new PassPoint(0, 3), new PassPoint(1, 8)));
        assertEquals(2, route.advancePassPoint());
        assertEquals(2, route.advancePassPoint());
        assertEquals(1, route.advancePassPoint());
        assertEquals(0, route.advancePassPoint());
    }

    @Test
    public void coorIndexIsMinusOneAfterLastPassPoint() {
        Route route = new Route(10, 5000);
        route.addPassPoints(Arrays.asList(new PassPoint(0, 3)));
        assertEquals(2, route.advancePassPoint());
        assertEquals(3, route.getCurrentCoorIndex());
        assertEquals(1, route.advancePassPoint());
        assertEquals(-1, route.getCurrentCoorIndex());
    }

    @Test
    public void lineStatusHasAnItemPerSegment() {
        Route route = new Route(10, 5000);
        // With no traffic segments the line status is null, not an empty status.
        assertNull(route.getLineStatus());
        TrafficSegment slow = new TrafficSegment();
        slow.coorStart = 0;
        slow.coorEnd = 4;
        slow.status = Route.TRAFFIC_HEAVY;
        TrafficSegment jam = new TrafficSegment();
        jam.coorStart = 4;
        jam.coorEnd = 9;
        // Only the jam sets endShapeOffRatio, so the second item's endRatio must carry 0.5 while
        // its startIndex comes from coorStart 4.
        jam.endShapeOffRatio = 0.5;
        jam.status = Route.TRAFFIC_BLOCK;
        // traffics is filled directly, and getLineStatus reads this list, so adding segments after
        // the null check changes the next result to two items in segment order.
        route.traffics.addAll(Arrays.asList(slow, jam));
        LineStatus status = route.getLineStatus();
        assertEquals(2, status.items.size());
        assertEquals(4, status.items.get(1).startIndex);
        assertEquals(0.5, status.items.get(1).endRatio, 0);
        assertEquals(Route.TRAFFIC_BLOCK, status.items.get(1).status);
    }
}
