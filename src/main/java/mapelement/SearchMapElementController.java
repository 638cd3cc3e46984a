/*
 * Draws a filled dot for one searched place and keeps its marker, so getBestViewElements can
 * report where marks are. The marker list and the map group are both cleared on every show call.
 */
package mapelement;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptorFactory;
import com.didi.common.map.model.CarMarker;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MarkerOptions;
import com.sdk.address.address.confirm.search.page.map.SearchPoiDataPair;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * The places the search pages mark on the map (a dot per place, in its own group), and the
 * points a best view must keep in sight.
 */
public class SearchMapElementController {

    public static final String GROUP = "search_poi";

    private final Map map;
    private final List<CarMarker> markers = new ArrayList<>();

    public SearchMapElementController(Map map) {
        this.map = map;
    }

    /** Marks the place (show) or clears every mark (hide). */
    public void showSearchPoi(boolean show, SearchPoiDataPair pair) {
        // Clearing first means at most one place is marked, and a hide or an invalid pair still
        // removes the old mark.
        map.clearGroup(GROUP);
        markers.clear();
        if (!show || pair == null || pair.rpcPoi == null || !pair.rpcPoi.isBaseInfoValid()) {
            return;
        }
        // Ten density-independent units: at density 2.0 the bitmap is 20 by 20 px and the circle's
        // radius of 10 px fills it.
        int size = Math.round(10 * map.getContext().getResources().getDisplayMetrics().density);
        Bitmap dot = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFF7043);
        new Canvas(dot).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        LatLng at = new LatLng(pair.rpcPoi.base_info.lat, pair.rpcPoi.base_info.lng);
        // Anchor (0.5, 0.5) puts the dot's center on the place.
        markers.add(map.addMarker(GROUP, new MarkerOptions().position(at)
                .icon(BitmapDescriptorFactory.fromBitmap(dot)).anchor(0.5f, 0.5f)));
    }

    /** The marked places. */
    public List<LatLng> getBestViewElements() {
        // A new list on each call; empty after a hide.
        List<LatLng> points = new ArrayList<>();
        for (CarMarker marker : markers) {
            points.add(marker.getPosition());
        }
        return points;
    }
}
