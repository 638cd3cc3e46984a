/*
 * Checks how NavigationRouteSearcher turns an adapter answer into callback calls. A fake
 * NavigationAdapter records the scene it is asked for and answers at once, inside the call. So
 * searchRoute has already reached the callback by the time the assertions run. A result with
 * routes gives onSearchSuccess with the first route and the recommend info. An empty route list
 * gives onSearchFail with the wrapper's error message.
 */
package app.route;

import static org.junit.Assert.assertEquals;

import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.navigation.NavigationCallbacks;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import navi.NaviRoute;
import routing.Route;

/** A draw-line search reports the first route, or the error message. */
public class NavigationRouteSearcherTest {

    /**
     * JUnit builds a fresh instance for each test, so these lists start empty every time. Success
     * adds the route and then the info, which keeps the checked order fixed.
     */
    private final List<Object> calls = new ArrayList<>();
    private final List<Integer> scenes = new ArrayList<>();

    private NavigationRouteSearcher searcher(SearchRouteResultWrapper answer) {
        // Start, end and way points are ignored here, so the tests can pass null for them.
        NavigationAdapter adapter = (start, end, wayPoints, scene, listener) -> {
            scenes.add(scene);
            listener.onSearchFinish(answer);
        };
        return new NavigationRouteSearcher(adapter);
    }

    private final NavigationCallbacks.RouteSearchCallback callback = new NavigationCallbacks.RouteSearchCallback() {
        public void onSearchSuccess(NaviRoute route, String recommendInfo) { calls.add(route); calls.add(recommendInfo); }
        public void onSearchFail(String errMessage) { calls.add("fail " + errMessage); }
    };

    @Test
    public void firstRouteWins() {
        Route r1 = new Route();
        ArrayList<Route> routes = new ArrayList<>();
        routes.add(r1);
        routes.add(new Route());
        // The second route is a distinct object, so the equality check proves that r1, the first
        // route, is the one chosen.
        searcher(new SearchRouteResultWrapper.Builder().setRoutes(routes).setRecommendInfo("rec").build())
                .searchRoute(null, null, Collections.emptyList(), callback);
        assertEquals(List.of(r1, "rec"), calls);
        // Each search makes exactly one adapter call, using the draw-line scene.
        assertEquals(List.of(NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_DRAW_LINE), scenes);
    }

    @Test
    public void noRouteFailsWithMessage() {
        searcher(new SearchRouteResultWrapper.Builder().setRoutes(new ArrayList<>()).setErrMessage("no road").build())
                .searchRoute(null, null, Collections.emptyList(), callback);
        assertEquals(List.of("fail no road"), calls);
    }
}
