// Stands in for the navigation SDK's callbacks (com.didi.nav.sdk.common.navigation); it names the
// app's route type, so it lives in the app's tree.
package com.didi.nav.sdk.common.navigation;

import navi.NaviRoute;

public interface NavigationCallbacks {
    /**
     * Receives the outcome of a route search: onSearchSuccess with the route and its
     * recommendation text, or onSearchFail with an error message.
     */
    interface RouteSearchCallback {
        void onSearchSuccess(NaviRoute route, String recommendInfo);

        void onSearchFail(String errMessage);
    }
}
