/*
 * Tracks the show and click of a recommended pickup point, with the same two attributes taken from
 * the POI's base info.
 */
package tracking;

import com.didichuxing.omega.sdk.Omega;
import com.sdk.poibase.model.RpcPoi;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics of the recommended pickup marker: shown, tapped.
 */
public final class DepartureTracker {

    public static final String EVENT_SHOW = "map_departure_recommend_marker_sw";
    public static final String EVENT_CLICK = "map_departure_recommend_marker_ck";

    private DepartureTracker() {
    }

    public static void trackShow(RpcPoi poi) {
        Omega.trackEvent(EVENT_SHOW, attrs(poi));
    }

    public static void trackClick(RpcPoi poi) {
        Omega.trackEvent(EVENT_CLICK, attrs(poi));
    }

    private static Map<String, Object> attrs(RpcPoi poi) {
        Map<String, Object> attrs = new HashMap<>();
        // hasInfo guards both lookups. A null POI, a null base info or a null field each become an
        // empty string, so poi_id and poi_name are always sent.
        boolean hasInfo = poi != null && poi.base_info != null;
        attrs.put("poi_id", hasInfo && poi.base_info.poi_id != null ? poi.base_info.poi_id : "");
        attrs.put("poi_name", hasInfo && poi.base_info.displayname != null ? poi.base_info.displayname : "");
        return attrs;
    }
}
