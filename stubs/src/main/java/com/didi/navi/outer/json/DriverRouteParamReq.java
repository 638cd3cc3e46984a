// Stands in for the navigation SDK's route request (com.didi.navi.outer.json.DriverRouteParamReq).
package com.didi.navi.outer.json;

public class DriverRouteParamReq {
    /** A pass point of a route request. */
    public static class WayPoint {
    }
}
