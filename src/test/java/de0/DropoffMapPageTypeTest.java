/*
 * Checks that trackSuggestBarShow emits one suggestion-bar event. Its page id comes from the
 * address type, the search id is passed through unchanged, and the boolean is sent as 1.
 */
package de0;

import static org.junit.Assert.assertEquals;

import com.didichuxing.omega.sdk.Omega;
import com.sdk.poibase.PoiSelectParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The suggestion bar event carries the page of the address type and the button flag as 1/0. */
@RunWith(RobolectricTestRunner.class)
public class DropoffMapPageTypeTest {

    @Test
    public void suggestBarShowForDestination() {
        // Cleared first so that the newest event is the one this call emits.
        Omega.clearRecentEvents();
        PoiSelectParam<Object, Object> param = new PoiSelectParam<>();
        // Address type 2 yields the indvdestination page id.
        param.addressType = 2;
        DropoffMapPageType.Companion.trackSuggestBarShow(param, "s1", true);
        List<Omega.Event> events = Omega.recentEvents();
        Omega.Event event = events.get(events.size() - 1);
        assertEquals("map_wyc_sug_tipsbar_sw", event.getEventId());
        Map<String, Object> attrs = event.getAllAttrs();
        assertEquals("indvdestination", attrs.get("page_id"));
        assertEquals(1, attrs.get("is_have_search_button"));
        assertEquals("s1", attrs.get("searchid"));
    }
}
