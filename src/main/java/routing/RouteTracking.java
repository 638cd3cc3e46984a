/*
 * Sends request, success and failure events for route requests to the analytics SDK, each with
 * scene, request type and flow id.
 */
package routing;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics of route requests.
 */
public final class RouteTracking {
    private RouteTracking() {
    }

    public static final class RequestTracker {
        private RequestTracker() {
        }

        public static void trackRequest(String scene, int requestType, String flowId) {
            Omega.trackEvent("navi_route_request", attrs(scene, requestType, flowId, null));
        }

        /**
         * The success and failure methods take errorCode in different positions, and swapped
         * arguments still compile because both are Strings.
         */
        public static void trackSuccess(String errorCode, String scene, int requestType, String flowId) {
            Omega.trackEvent("navi_route_success", attrs(scene, requestType, flowId, errorCode));
        }

        public static void trackFailure(String scene, String errorCode, int requestType, String flowId) {
            Omega.trackEvent("navi_route_failure", attrs(scene, requestType, flowId, errorCode));
        }

        private static Map<String, Object> attrs(String scene, int requestType, String flowId, String errorCode) {
            Map<String, Object> attrs = new HashMap<>();
            attrs.put("scene", scene);
            attrs.put("request_type", requestType);
            attrs.put("flow_id", flowId);
            // error_code is left out when null, so request events never carry it.
            if (errorCode != null) {
                attrs.put("error_code", errorCode);
            }
            return attrs;
        }
    }
}
