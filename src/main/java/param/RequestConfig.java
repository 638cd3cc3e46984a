/*
 * Pairs a fixed route source with a settable request type; the source's request call starts one
 * lookup.
 */
package param;

import route.request.RouteRequester;

/**
 * How a route request is made: its type and the source that answers it.
 */
public class RequestConfig {
    /**
     * Zero until setRequestType runs; public, so it can also be written directly.
     */
    public int requestType;
    public final RouteSource routeSource;

    public RequestConfig(RouteSource routeSource) {
        this.routeSource = routeSource;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public int getRequestType() {
        return requestType;
    }

    /**
     * Sends one request; the answer comes back through RouteRequester.onResult.
     */
    public interface RouteSource {
        void request(RouteRequester requester);
    }
}
