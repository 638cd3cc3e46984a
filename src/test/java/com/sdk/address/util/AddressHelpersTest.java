/*
 * Checks small address-page helpers with fixed inputs. The covered helpers are the double-click
 * guard against Robolectric's clock, the sug fail count under an Apollo toggle, colour parsing and
 * network-cause detection. Also covered are hour-minute parsing, great-circle distance and list
 * conversion between two LatLng types.
 */
package com.sdk.address.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.didi.common.map.model.LatLng;
import com.didichuxing.apollo.sdk.Apollo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ConnectException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import geo.GeoDistance;
import geo.LatLngConverter;

/** The address page helpers: click guard, colours, network causes, times, distances. */
@RunWith(RobolectricTestRunner.class)
public class AddressHelpersTest {

    @Test
    public void doubleClickWithinOneSecondOfAnAcceptedClick() {
        // Each setCurrentTimeMillis moves Robolectric's clock forward from now. The first click, 5
        // s on, is accepted.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 5000);
        assertFalse(AddressUtils.isDoubleClick());
        // 800 ms later falls inside the one-second window and counts as a double click.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 800);
        assertTrue(AddressUtils.isDoubleClick());
        // 1200 ms further on is outside the window, so the click is accepted.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1200);
        assertFalse(AddressUtils.isDoubleClick());
    }

    @Test
    public void sugFailCountFollowsToggle() {
        assertEquals(3, MapAbConfig.getSugFailCount());
        // With the toggle on, the count comes from its parameter (5 here) instead of the default
        // 3. clear resets toggles so other tests see the default.
        Apollo.setToggle(MapAbConfig.grayMapUseRecsugCacheKey, true,
                Collections.singletonMap(MapAbConfig.sugFailCountKey, 5));
        assertEquals(5, MapAbConfig.getSugFailCount());
        Apollo.clear();
    }

    @Test
    public void colourNetworkCauseAndTime() {
        // The three-digit form does not parse and yields -1, while "#FF0000" gives opaque red as
        // 0xFFFF0000.
        assertEquals(-1, KtUtilsKt.parseColor("#F00"));
        assertEquals(0xFFFF0000, KtUtilsKt.parseColor("#FF0000"));
        // The check looks at the cause: a ConnectException wrapped in an IOException counts, but a
        // bare one with no cause does not.
        assertTrue(NetworkErrorChecker.isNetworkCauseError(new IOException(new ConnectException("refused"))));
        assertFalse(NetworkErrorChecker.isNetworkCauseError(new ConnectException("no cause")));
        // Hours and minutes come back as a two-int array, and text that is not a time gives null.
        assertArrayEquals(new int[]{9, 5}, TimeFormatUtils.INSTANCE.parseHourMinute("09:05"));
        assertNull(TimeFormatUtils.INSTANCE.parseHourMinute("late"));
    }

    @Test
    public void distanceAndConversionKeepOrder() {
        // One degree of latitude at the equator is about 111195 m, matched to within a metre.
        assertEquals(111195, GeoDistance.INSTANCE.distanceBetweenLatLng(new LatLng(0, 0), new LatLng(1, 0)), 1);
        // Converted points keep their coordinates and their order.
        List<LatLng> out = LatLngConverter.Companion.convertList(Arrays.asList(
                new com.didi.map.outer.model.LatLng(1, 2), new com.didi.map.outer.model.LatLng(3, 4)));
        assertEquals(Arrays.asList(new LatLng(1, 2), new LatLng(3, 4)), out);
    }
}
