/*
 * Tests DepartureParkingDrawer on a Map whose getters expose what was drawn. handleParkLineResult
 * puts the park line's area data on the map as pb data and adds one icon marker to
 * DEPARTURE_PARKING_GROUP. onZoomChanged hides or shows that marker against iconMinLevel.
 * fetchParkingDisplayElements requests /map/parkline/v1 from the map_host stored in host_config
 * preferences. A 500 reply removes what the earlier result drew and calls onElementsFailed.
 */
package com.didi.map.element.draw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.didi.common.map.Map;
import com.didi.common.map.model.CarMarker;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.parkline.ParkLineInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import drawconfig.MapElementDrawCallback;
import drawconfig.MapElementDrawInputConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The parking drawer puts the pb data and the icon text on the map, hides it by zoom, clears on failure. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DepartureParkingDrawerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Both tests use this park line: area data, icon text P, a minimum icon zoom of 15, and an
     * icon position at latitude 30.1, longitude 120.2.
     */
    private static ParkLineInfo parkLine() {
        RpcPoiBaseInfo base = new RpcPoiBaseInfo();
        base.lat = 30.1;
        base.lng = 120.2;
        ParkLineInfo info = new ParkLineInfo();
        info.parkArea = "AQID";
        info.iconText = "P";
        info.iconMinLevel = 15;
        info.iconPosition = new RpcPoi(base);
        return info;
    }

    @Test
    public void resultDrawsTextMarkerHiddenBelowMinZoom() {
        Map map = new Map(context);
        DepartureParkingDrawer drawer = new DepartureParkingDrawer(map, "main_page");
        drawer.handleParkLineResult(parkLine());

        // The three bytes and length 3 are what the drawer derived from parkArea.
        assertArrayEquals(new byte[]{1, 2, 3}, map.getPbData());
        assertEquals(3, map.getPbLength());
        List<CarMarker> group = map.getMarkers(DepartureParkingDrawer.DEPARTURE_PARKING_GROUP);
        assertEquals(1, group.size());
        assertTrue(group.get(0).isVisible());
        // With iconMinLevel 15, zoom 14 hides the marker and 16 shows it again. The list fetched
        // before zooming is still checked, so the same marker object is toggled rather than
        // replaced.
        drawer.onZoomChanged(14);
        assertFalse(group.get(0).isVisible());
        drawer.onZoomChanged(16);
        assertTrue(group.get(0).isVisible());
    }

    @Test
    public void failedFetchClearsAndTellsCallback() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setResponseCode(500));
            context.getSharedPreferences("host_config", Context.MODE_PRIVATE).edit()
                    .putString("map_host", server.url("").toString().replaceAll("/$", "")).commit();
            Map map = new Map(context);
            DepartureParkingDrawer drawer = new DepartureParkingDrawer(map, "main_page");
            // A successful result is drawn first so the test can see the failure remove the pb
            // data and the marker.
            drawer.handleParkLineResult(parkLine());
            AtomicBoolean failed = new AtomicBoolean();
            MapElementDrawInputConfig config = new MapElementDrawInputConfig();
            config.mContext = context;
            config.orderId = "o1";
            config.mapElementDrawCallback = new MapElementDrawCallback() {
                @Override
                public void onElementsReady(List<CarMarker> markers) {
                }

                @Override
                public void onElementsFailed() {
                    failed.set(true);
                }
            };
            drawer.setInputConfig(config);
            drawer.fetchParkingDisplayElements();

            assertEquals("/map/parkline/v1", server.takeRequest(10, TimeUnit.SECONDS).getPath());
            // The failure reaches the callback through the main looper, so the looper is idled
            // between 50 ms sleeps, for at most 100 rounds.
            for (int i = 0; i < 100 && !failed.get(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(failed.get());
            assertNull(map.getPbData());
            assertTrue(map.getMarkers(DepartureParkingDrawer.DEPARTURE_PARKING_GROUP).isEmpty());
        }
    }
}
