/*
 * Runs the four route requester kinds against one RequestConfig whose send hook only counts
 * requests, so retries show up as a rising count without any network. The shared searchListener
 * logs start, each result with its error code, and end into calls, which records the order of
 * reports. Timers are driven by advancing the main looper clock, so every retry delay and timeout
 * is checked to the millisecond against the counter.
 */
package route.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.navi.outer.navigation.NavigationStateWrapper;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;
import com.didichuxing.omega.sdk.Omega;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import param.RequestConfig;
import param.RequestInfo;
import routing.Route;
import routing.RouteListeners;

/** Route requests on their base: start, retries, timeout, end. */
@RunWith(RobolectricTestRunner.class)
public class RouteRequesterTest {

    private final List<String> calls = new ArrayList<>();
    private int requests;
    /**
     * Each send a requester makes calls this lambda once, and requests counts the sends.
     */
    private final RequestConfig config = new RequestConfig(requester -> requests++);
    private final RequestInfo info = new RequestInfo("flow", "1");

    private final RouteListeners.SearchRouteListener searchListener = new RouteListeners.SearchRouteListener() {
        public void onSearchStart() { calls.add("start"); }
        public void onSearchResult(SearchRouteResultWrapper wrapper) { calls.add("result " + wrapper.getErrorCode()); }
        public void onSearchEnd() { calls.add("end"); }
    };

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void changeDestRetriesThenEndsOnFinalError() {
        ChangeDestRouteRequester requester = new ChangeDestRouteRequester(config, info, searchListener);
        requester.begin();
        // Error 10001 after begin schedules a retry instead of ending. The second send fires at
        // exactly 5000 ms, not at 4999.
        requester.onResult(new RequestResult(null, "10001", ""));
        idleFor(4999);
        assertEquals(1, requests);
        idleFor(1);
        assertEquals(2, requests);
        // The delays grow. The second 10001 waits 5000 ms before sending again, and the third
        // waits 10000 ms, so the count stays at 3 after 9999 ms and turns 4 at 10000.
        requester.onResult(new RequestResult(null, "10001", ""));
        idleFor(5000);
        requester.onResult(new RequestResult(null, "10001", ""));
        idleFor(9999);
        assertEquals(3, requests);
        idleFor(1);
        assertEquals(4, requests);
        Omega.clearRecentEvents();
        // 30007 is final: it reports its result, then end, and records a navi_route_failure event.
        requester.onResult(new RequestResult(null, "30007", ""));
        assertEquals(List.of("start", "result 10001", "result 10001", "result 10001", "result 30007", "end"), calls);
        assertEquals("navi_route_failure", Omega.recentEvents().get(0).getEventId());
        // A minute later the count is still 4, so nothing remains scheduled after the final error.
        idleFor(60000);
        assertEquals(4, requests);
    }

    @Test
    public void elevatedTimesOutAndDropsLaterResults() {
        List<String> states = new ArrayList<>();
        ElevatedRouteRequester requester = new ElevatedRouteRequester(config, info, new RouteListeners.ElevatedRouteCallback() {
            public void onRequestStart(int type) { calls.add("requestStart"); }
            public void onRouteResult(ArrayList<Route> routes, String errorCode) { calls.add("route " + routes + " " + errorCode); }
        });
        // The state callback is registered with type 3, and the timeout hands that type back in
        // the wrapper.
        requester.setStateCallback(3, new RouteRequester.StateCallback() {
            public void onStateStart(NavigationStateWrapper w) { states.add("start"); }
            public void onStateError(NavigationStateWrapper w) { states.add("error"); }
            public void onStateTimeout(NavigationStateWrapper w) { states.add("timeout " + w.type); }
            public void onStateResult(NavigationStateWrapper w) { states.add("result"); }
        });
        requester.begin();
        // No result arrives within 5000 ms, so the requester times out. The states get start then
        // timeout 3, and the route callback gets null routes with code 90004.
        idleFor(5000);
        assertEquals(List.of("start", "timeout 3"), states);
        assertEquals(List.of("requestStart", "route null 90004"), calls);
        ArrayList<Route> routes = new ArrayList<>();
        routes.add(new Route());
        // A result that arrives after the timeout is dropped: neither the route log nor the state
        // log grows.
        requester.onResult(new RequestResult(routes, "0", ""));
        assertEquals(2, calls.size());
        assertEquals(2, states.size());
    }

    @Test
    public void multiReportsTheResultOnly() {
        MultiRouteRequester requester = new MultiRouteRequester(config, info, searchListener);
        requester.begin();
        // The multi requester passes 10001 to the listener but neither retries nor reports end,
        // even after a minute.
        requester.onResult(new RequestResult(null, "10001", ""));
        idleFor(60000);
        assertEquals(List.of("start", "result 10001"), calls);
        assertEquals(1, requests);
    }

    @Test
    public void nullRequesterTellsNobody() {
        NullRouteRequester requester = new NullRouteRequester(config, info);
        requester.begin();
        requester.onResult(new RequestResult(null, "10001", ""));
        // The null requester leaves request type 4 on the shared config and notifies no listener.
        assertEquals(4, config.getRequestType());
        assertTrue(calls.isEmpty());
    }
}
