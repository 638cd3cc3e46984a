/*
 * Requests a route toward a changed destination, marks the shared config as request type 12, and
 * reports progress to a search listener. begin records a start time that onStop uses to log the
 * elapsed cost. onStart notifies the listener and tracks the request. Each onStop sends a result
 * wrapper and decides whether the search is over. The retry policy is set by the overrides of
 * isRetryableError, getRetryInterval and getMaxRetryCount.
 */
package route.request;

import androidx.annotation.NonNull;

import routing.Route;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import java.util.ArrayList;

public class ChangeDestRouteRequester
        extends RouteRequester {
    public routing.RouteListeners.SearchRouteListener searchListener;
    /**
     * Stays -1 until begin runs, so the costTime logged in onStop is only meaningful after begin.
     */
    public long startTime = -1;

    public ChangeDestRouteRequester(param.RequestConfig config,
                                    param.RequestInfo info,
                                    routing.RouteListeners.SearchRouteListener searchListener) {
        super(config, info);
        this.config.setRequestType(12);
        this.searchListener = searchListener;
    }

    @Override
    public void begin() {
        // The timestamp is taken after the superclass start returns, so costTime excludes the time
        // spent in super.begin.
        super.begin();
        this.startTime = HWSystem.currentTime();
    }

    @Override
    public boolean isRetryableError(int errorCode) {
        // The listed codes, 40000 and the whole 20000–29999 range are final. Any other code,
        // including 0 and negatives, counts as retryable. Example: 30008 passes every test and
        // returns true.
        if (errorCode == 30007
                || errorCode == 30009
                || errorCode == 30014
                || errorCode == 30030
                || errorCode == 30040
                || errorCode == 31005
                || errorCode == 30011
                || errorCode == 30012) {
            return false;
        } else if (errorCode == 40000) {
            return false;
        } else if (errorCode >= 20000
                && errorCode < 30000) {
            return false;
        }
        return true;
    }

    @Override
    public long getRetryInterval(int retryCount) {
        // The back-off grows in tiers by retry count: counts 0–1 wait 5 s, 2–6 wait 10 s, 7–11
        // wait 15 s, 12–16 wait 30 s, 17–21 wait 60 s, 22–26 wait 2 min, and 27 or more wait 5
        // min. Example: retryCount 7 returns 15000 ms.
        if (retryCount < 2) {
            return 5 * 1000;
        } else if (retryCount < 7) {
            return 10 * 1000;
        } else if (retryCount < 12) {
            return 15 * 1000;
        } else if (retryCount < 17) {
            return 30 * 1000;
        } else if (retryCount < 22) {
            return 60 * 1000;
        } else if (retryCount < 27) {
            return 2 * 60 * 1000;
        } else {
            return 5 * 60 * 1000;
        }
    }

    @Override
    public int getMaxRetryCount() {
        return 10;
    }

    @Override
    public void onRetry(int attempt) {
        HWLog.log("req", "ChangeDestRouteRequester onRetry = " + attempt);
        // The flow id is the flow name and request id joined by a hyphen, the same form used in
        // onStart and onStop.
        routing.RouteTracking.RequestTracker.trackRequest("selfdriving", 12, getFlowName() + "-" + getRequestId());
    }

    @Override
    public void onStart() {
        HWLog.log("req", "ChangeDestRouteRequester onStart");
        searchListener.onSearchStart();
        routing.RouteTracking.RequestTracker.trackRequest("selfdriving", 12, getFlowName() + "-" + getRequestId());
    }

    @Override
    public void onStop(@NonNull RequestResult result) {
        HWLog.log("req",
                "ChangeDestRouteRequester onStop," + result.toString()
                        + "  costTime =" + (HWSystem.currentTime() - startTime));
        SearchRouteResultWrapper resultWrapper = new SearchRouteResultWrapper.Builder()
                .setRoutes(result.routes)
                .setErrorCode(result.errorCode)
                .setDuration(result.duration)
                .build();
        // The listener receives every result, including failures that may still be retried.
        searchListener.onSearchResult(resultWrapper);
        // The search ends either when the inherited attempt count has reached the maximum with no
        // routes, or when the code is not retryable. Example: code 40000 ends it at once, while
        // code 30008 with no routes at attempt 3 of 10 leaves it open.
        if ((attempt >= getMaxRetryCount() && (result.routes == null
                || result.routes.size() == 0)) || !isRetryableError(Integer.parseInt(result.errorCode))) {
            searchListener.onSearchEnd();
        }
        String flowId = getFlowName() + "-" + getRequestId();
        ArrayList<Route> routes = result.routes;
        // Any non-empty route list is tracked as a success whatever its code. An empty or null
        // list is tracked as a failure unless the code is 90000, which is not tracked at all.
        if (routes != null && routes.size() > 0)
            routing.RouteTracking.RequestTracker.trackSuccess(result.errorCode, "selfdriving", 12, flowId);
        else if (!String.valueOf(90000).equals(result.errorCode))
            routing.RouteTracking.RequestTracker.trackFailure("selfdriving", result.errorCode, 12, flowId);


    }
}
