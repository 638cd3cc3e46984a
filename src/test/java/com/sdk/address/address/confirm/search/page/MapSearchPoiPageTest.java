/*
 * Drives MapSearchPoiPage on a Map with a stub SearchView and a real SearchBottomLayout card
 * through one drop-off selection. Entry centres the camera and pin on the end point. A fetched
 * address shows the card with confirm enabled and logs a move event. A confirm click hands the
 * fetched poi to the search view, and starting a camera move disables confirm. Each step acts on
 * the state the previous one left, so the order matters.
 */
package com.sdk.address.address.confirm.search.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.didichuxing.omega.sdk.Omega;
import com.sdk.address.R;
import com.sdk.address.address.confirm.search.SearchPin;
import com.sdk.address.address.confirm.search.SearchView;
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiSelectPointPair;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import mapelement.SearchMapElementController;

/** The drop-off map page: entrance moves the pin, a found address shows the card, moving turns confirm off. */
@RunWith(RobolectricTestRunner.class)
public class MapSearchPoiPageTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Collects the pois the stub SearchView is asked to confirm.
     */
    private final List<RpcPoi> confirmed = new ArrayList<>();

    /**
     * Builds a poi whose display name is "Place " plus its id, placed at the given coordinates.
     */
    private static RpcPoi poi(String id, double lat, double lng) {
        RpcPoiBaseInfo base = new RpcPoiBaseInfo();
        base.poi_id = id;
        base.displayname = "Place " + id;
        base.lat = lat;
        base.lng = lng;
        return new RpcPoi(base);
    }

    @Test
    public void entranceFetchConfirmAndMove() {
        Map map = new Map(context);
        PoiSelectParam<Object, Object> param = new PoiSelectParam<>();
        // addressType 2 and an end poi at 30.1, 120.2 give the entrance a point to move to.
        param.addressType = 2;
        param.endPoiAddressPair = new PoiSelectPointPair(poi("end", 30.1, 120.2));
        // The stub reports itself as showing and not full screen, and it records every confirmed
        // poi.
        SearchView searchView = new SearchView() {
            public boolean isShowing() {
                return true;
            }

            public boolean isFullScreen() {
                return false;
            }

            public void confirmDestination(RpcPoi poi) {
                confirmed.add(poi);
            }
        };
        SearchBottomLayout card = new SearchBottomLayout(context);
        MapSearchPoiPage page = new MapSearchPoiPage(map, param, searchView, card, new SearchMapElementController(map));

        page.handleEntrance(param, "top_tab_map_choose_t");
        // Both the camera target and the first marker in the SearchPin group sit at the end poi.
        assertEquals(new LatLng(30.1, 120.2), map.getCameraPosition().target);
        assertEquals(new LatLng(30.1, 120.2), map.getMarkers(SearchPin.GROUP).get(0).getPosition());

        // Cleared so that the move event is the first one recorded.
        Omega.clearRecentEvents();
        CommonAddressResult result = new CommonAddressResult();
        RpcPoi p1 = poi("p1", 30.11, 120.21);
        result.setAddress(p1);
        result.setSource("backend");
        // A backend result from a map drag, which the page logs as a drop-off move carrying the
        // poi's id.
        result.setOperation("drag_map");
        page.onFetchAddressSuccess(result);
        View confirm = card.findViewById(R.id.confirm_guide_destination);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(confirm.isEnabled());
        Omega.Event move = Omega.recentEvents().get(0);
        assertEquals("map_wyc_select_dropoff_map_page_dropoff_move_ck", move.getEventId());
        assertEquals("p1", move.getAllAttrs().get("pin_current_dropoff_id"));

        confirm.performClick();
        // The very instance from the fetch result is confirmed.
        assertSame(p1, confirmed.get(0));
        // Starting a camera move turns confirm off while the card keeps its view.
        page.onCameraMoveStart();
        assertFalse(confirm.isEnabled());
    }
}
