// Stands in for the navigation SDK's search result (com.didi.navi.outer.navigation); it names the
// app's route types, so it lives in the app's tree.
package com.didi.navi.outer.navigation;

import java.util.ArrayList;

import navi.NaviRoute;
import routing.Route;

/**
 * Carries the outcome of one route search. Its fields are public, and the Builder below is the
 * only shown code that fills them.
 */
public class SearchRouteResultWrapper {
    public ArrayList<NaviRoute> routes;
    public String errorCode;
    /**
     * Starts as an empty string while the other text fields start null, so getErrMessage returns
     * "" unless a Builder sets another value, including null.
     */
    public String errMessage = "";
    public String recommendInfo;
    /**
     * Set only through the Builder and read from the public field, since it has no getter.
     */
    public long duration;

    public ArrayList<NaviRoute> getRoutes() {
        return routes;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public String getRecommendInfo() {
        return recommendInfo;
    }

    public static class Builder {
        /**
         * The Builder fills this single instance directly, and build returns it without copying.
         * Building twice therefore gives the same object, and setters called after build still
         * change it.
         */
        private final SearchRouteResultWrapper wrapper = new SearchRouteResultWrapper();

        public Builder setRoutes(ArrayList<Route> routes) {
            // Copies the routes into a new list typed as NaviRoute, which compiles because Route
            // is a NaviRoute. Later changes to the caller's list do not reach the wrapper, and a
            // null list stays null.
            wrapper.routes = routes == null ? null : new ArrayList<NaviRoute>(routes);
            return this;
        }

        public Builder setErrorCode(String errorCode) {
            wrapper.errorCode = errorCode;
            return this;
        }

        public Builder setErrMessage(String errMessage) {
            wrapper.errMessage = errMessage;
            return this;
        }

        public Builder setRecommendInfo(String recommendInfo) {
            wrapper.recommendInfo = recommendInfo;
            return this;
        }

        public Builder setDuration(long duration) {
            wrapper.duration = duration;
            return this;
        }

        public SearchRouteResultWrapper build() {
            return wrapper;
        }
    }
}
