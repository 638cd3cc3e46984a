/*
 * Holds the routes, error code and message of one answer; duration is the only field set after
 * construction, and it starts at 0.
 */
package route.request;

import java.util.ArrayList;

import routing.Route;

/**
 * The answer to one route request.
 */
public class RequestResult {
    public final ArrayList<Route> routes;
    public final String errorCode;
    public final String message;
    public long duration;

    public RequestResult(ArrayList<Route> routes, String errorCode, String message) {
        this.routes = routes;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        // Null routes print as a count of 0, the same as an empty list.
        return "RequestResult{routes=" + (routes == null ? 0 : routes.size()) + ", errorCode=" + errorCode
                + ", message=" + message + ", duration=" + duration + "}";
    }
}
