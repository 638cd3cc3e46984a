// Stands in for the navigation SDK's request state (com.didi.navi.outer.navigation); it names the
// app's route type, so it lives in the app's tree.
package com.didi.navi.outer.navigation;

import java.util.ArrayList;

import routing.Route;

/**
 * A mutable holder in which each setter only writes its public field, so assigning the field
 * directly has the same effect.
 */
public class NavigationStateWrapper {
    public int type;
    public int errorCode;
    public ArrayList<Route> routes;

    public void setType(int type) {
        this.type = type;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * routes.
     */
    public void setRoutes(ArrayList<Route> routes) {
        this.routes = routes;
    }
}
