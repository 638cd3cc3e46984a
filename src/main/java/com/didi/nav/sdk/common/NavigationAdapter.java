// Stands in for the navigation SDK's adapter (com.didi.nav.sdk.common.NavigationAdapter): the
// engine that searches routes; it names the app's listener type, so it lives in the app's tree.
package com.didi.nav.sdk.common;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.navi.outer.json.DriverRouteParamReq;

import java.util.List;

import navi.RouteSearchApi;

public interface NavigationAdapter {
    /**
     * Results come back only through listener. scene picks the kind of search, and the only value
     * defined here is SearchNavigationRouteScene.CALC_TYPE_DRAW_LINE.
     */
    void searchNavigationRoute(NaviPoi start, NaviPoi end, List<DriverRouteParamReq.WayPoint> wayPoints,
                               int scene, RouteSearchApi.RouteSearchListener listener);

    /**
     * Holds the scene constants for searchNavigationRoute; the private constructor keeps it from
     * being instantiated.
     */
    final class SearchNavigationRouteScene {
        public static final int CALC_TYPE_DRAW_LINE = 1;

        private SearchNavigationRouteScene() {
        }
    }
}
