/*
 * Route searcher that sends a start, an end and way points to the navigation adapter as a
 * line-drawing search. It turns the asynchronous result into exactly one success or failure call
 * on the caller's callback.
 */
package app.route;

import navi.NaviRoute;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.navigation.NavigationCallbacks;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import java.util.ArrayList;
import java.util.List;

public class NavigationRouteSearcher implements RouteContract.RouteSearcher {

    public NavigationAdapter adapter;

    public NavigationRouteSearcher(NavigationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void searchRoute(NaviPoi start, NaviPoi end, List<DriverRouteParamReq.WayPoint> wayPoints, final NavigationCallbacks.RouteSearchCallback callback) {
        // Start and cancel events are ignored, so a cancelled search never reaches the callback.
        adapter.searchNavigationRoute(start, end, wayPoints, NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_DRAW_LINE, new navi.RouteSearchApi.RouteSearchListener() {
            @Override
            public void onSearchStart() {

            }

            @Override
            public void onSearchFinish(SearchRouteResultWrapper resultWrapper) {
                ArrayList<NaviRoute> odResult = null;
                // When the result wrapper itself is null, onSearchFail receives this empty
                // message.
                String message = "";
                if (resultWrapper != null) {
                    odResult = resultWrapper.getRoutes();
                    message = resultWrapper.getErrMessage();
                }
                // Only the first route is used. An empty list or a null first entry counts as
                // failure; for example, zero routes yields onSearchFail with the wrapper's error
                // message.
                if (odResult != null && odResult.size() > 0 && odResult.get(0) != null) {
                    NaviRoute route = odResult.get(0);
                    callback.onSearchSuccess(route, resultWrapper.getRecommendInfo());
                } else {
                    callback.onSearchFail(message);
                }
            }

            @Override
            public void onSearchCancel() {

            }
        });
    }
}
