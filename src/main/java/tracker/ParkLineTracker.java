/*
 * Sends two parking-line events to the analytics SDK, both carrying page, search id and order id;
 * the show event also carries the line type.
 */
package tracker;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

import drawconfig.MapElementDrawInputConfig;

/**
 * Analytics of the parking area drawing.
 */
public final class ParkLineTracker {

    public static final String EVENT_SHOW = "map_parkline_sw";
    public static final String EVENT_MAIN_PAGE_SHOW = "map_parkline_main_page_sw";

    private ParkLineTracker() {
    }

    public static void trackShow(String pageName, String searchId, MapElementDrawInputConfig config, int lineType) {
        // Each call builds a fresh map, so adding line_type does not leak into other events.
        Map<String, Object> attrs = attrs(pageName, searchId, config);
        attrs.put("line_type", lineType);
        Omega.trackEvent(EVENT_SHOW, attrs);
    }

    public static void trackMainPageShow(String pageName, String searchId, MapElementDrawInputConfig config) {
        Omega.trackEvent(EVENT_MAIN_PAGE_SHOW, attrs(pageName, searchId, config));
    }

    /**
     * Nulls become empty strings, so all three keys are always present; for example, a null config
     * gives an order_id of "".
     */
    private static Map<String, Object> attrs(String pageName, String searchId, MapElementDrawInputConfig config) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("page", pageName == null ? "" : pageName);
        attrs.put("search_id", searchId == null ? "" : searchId);
        attrs.put("order_id", config == null || config.orderId == null ? "" : config.orderId);
        return attrs;
    }
}
