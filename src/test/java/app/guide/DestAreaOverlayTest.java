/*
 * Robolectric tests for the destination area overlay on a test map. The overlay draws the end
 * marker, shows a region when the POI's id string parses as a number, and adds a fence for each
 * polygon in the fence JSON. A non-numeric id with no fence JSON gives the marker alone. Native
 * graphics mode lets the marker and label drawing run for real.
 */
package app.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.FenceOptions;
import com.didi.map.outer.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigInteger;
import java.util.Collections;

import settings.GuideSettings;

/** The destination overlay draws the end marker, shows the numeric region and adds the fences. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DestAreaOverlayTest {

    /**
     * One fence with a three-point polygon, so one fence with three points is expected.
     */
    private static final String FENCES = "{\"fence_list\":[{\"polygon\":[{\"lat\":30.1,\"lng\":120.2},"
            + "{\"lat\":30.2,\"lng\":120.2},{\"lat\":30.1,\"lng\":120.3}]}]}";

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void regionPoiGetsMarkerRegionAndFence() {
        DidiMapExt map = new DidiMapExt(context);
        DestAreaOverlay overlay = new DestAreaOverlay(context, new GuideSettings(0));
        overlay.setMap(map);
        // The id "123" is numeric, so it becomes the region 123; the 46-character name exercises
        // label wrapping below.
        overlay.setEndPoi(new NaviPoi(new LatLng(30.1, 120.2), "ABCDEFGHIJKLMNOPQRSTUVWXYZABCDEFGHIJKLMNOPQRST", "123"), FENCES);

        assertNotNull(overlay.getEndMarker());
        assertEquals(1, map.getMarkers().size());
        assertEquals(Collections.singleton(BigInteger.valueOf(123)), map.getShownRegions());
        assertEquals(1, map.getFences().size());
        FenceOptions fence = map.getFences().get(0).getOptions();
        assertEquals(3, fence.getPoints().size());
        // Fences are filled with the overlay's translucent primary color.
        assertEquals(DestAreaOverlay.PRIMARY_COLOR_TRANSLUCENT, fence.getFillColor());

        String label = overlay.labelWrapper.wrap("ABCDEFGHIJKLMNOPQRSTUVWXYZABCDEFGHIJKLMNOPQRST");
        // A name this long is cut to two lines, and the cut is shown by a trailing "...".
        assertEquals(2, label.split("\n").length);
        assertTrue(label.endsWith("..."));
    }

    @Test
    public void nonNumericUidDrawsMarkerOnly() {
        DidiMapExt map = new DidiMapExt(context);
        DestAreaOverlay overlay = new DestAreaOverlay(context, new GuideSettings(0));
        overlay.setMap(map);
        // The id "x" does not parse as a number, so no region is shown, and null fence JSON adds
        // no fence.
        overlay.setEndPoi(new NaviPoi(new LatLng(30.1, 120.2), "Gate", "x"), null);
        assertEquals(1, map.getMarkers().size());
        assertTrue(map.getShownRegions().isEmpty());
        assertTrue(map.getFences().isEmpty());
    }
}
