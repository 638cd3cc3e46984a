/*
 * Tests the recommend and departure bubble markers on a map. Setting a position places each marker
 * in its tag's group on the map. A tap is reported to the listener only while the camera is not at
 * the marker. Direction 0 mirrors the horizontal anchor to the left side.
 */
package map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.model.CarMarker;
import com.didi.common.map.model.LatLng;
import com.didichuxing.omega.sdk.Omega;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import gs.RecommendPoiMarker;
import map.departure.DepartureMarker;
import tracking.DepartureTracker;

/** The recommend and pickup bubbles: placed in their group, a tap away from the camera is reported, direction 0 mirrors. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapMarkersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void recommendMarkerTapReportsMismatchOnlyWhenCameraElsewhere() {
        Map map = new Map(context);
        RecommendPoiMarker marker = new RecommendPoiMarker(context, map, "dropoff");
        marker.setPoiName("Gate 1");
        List<RecommendPoiMarker> mismatches = new ArrayList<>();
        marker.setListener(mismatches::add);
        marker.setPosition(30.1, 120.2);

        // A marker is only in its group once it has a position, and exactly one is expected.
        List<CarMarker> group = map.getMarkers(RecommendPoiMarker.RECOMMEND_MARKER_TAG);
        assertEquals(1, group.size());
        // The camera has not moved yet, so the tap reports a mismatch.
        group.get(0).performClick();
        assertEquals(1, mismatches.size());
        map.moveCamera(new LatLng(30.1, 120.2), 16);
        // With the camera at the marker's own position, a second tap reports nothing.
        group.get(0).performClick();
        assertEquals(1, mismatches.size());

        float right = marker.anchorX;
        marker.changeDirection(0);
        // After mirroring, anchorU is 1 minus 9 density-scaled pixels over the width; with density
        // 2 and width 100 that is 1 - 18/100 = 0.82. anchorX becomes 1 minus its earlier value.
        assertEquals(1 - 9 * marker.density / marker.width, marker.getMarker().getAnchorU(), 1e-4);
        assertEquals(1 - right, marker.anchorX, 1e-4);
    }

    @Test
    public void departureMarkerTapMovesListenerAndTracks() {
        Map map = new Map(context);
        DepartureMarker marker = new DepartureMarker(context, map);
        marker.setName("North gate");
        List<DepartureMarker> moved = new ArrayList<>();
        marker.setListener(moved::add);
        marker.setPosition(30.1, 120.2);

        List<CarMarker> group = map.getMarkers(DepartureMarker.RECOMMEND_MARKER_TAG);
        assertEquals(1, group.size());
        // Events are cleared just before the tap, so the click event is the first one recorded.
        Omega.clearRecentEvents();
        group.get(0).performClick();
        assertEquals(1, moved.size());
        assertEquals(DepartureTracker.EVENT_CLICK, Omega.recentEvents().get(0).getEventId());
        map.moveCamera(new LatLng(30.1, 120.2), 16);
        group.get(0).performClick();
        assertEquals(1, moved.size());

        marker.setDirection(0);
        assertNotNull(marker.getMarker());
        // The departure marker uses an offset of 6 density-scaled pixels, so density 2 and width
        // 100 give 1 - 12/100 = 0.88.
        assertEquals(1 - 6 * marker.density / marker.width, marker.getMarker().getAnchorU(), 1e-4);
    }
}
