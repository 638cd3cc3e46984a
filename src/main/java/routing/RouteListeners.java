/*
 * Groups two callback interfaces for route requests: one is told of a search's start, its wrapped
 * result and its end; the other gets the request type, then the routes and a string error code.
 */
package routing;

import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import java.util.ArrayList;

/**
 * Listeners of route requests.
 */
public final class RouteListeners {
    private RouteListeners() {
    }

    public interface SearchRouteListener {
        void onSearchStart();

        void onSearchResult(SearchRouteResultWrapper resultWrapper);

        void onSearchEnd();
    }

    public interface ElevatedRouteCallback {
        void onRequestStart(int type);

        void onRouteResult(ArrayList<Route> routes, String errorCode);
    }
}
