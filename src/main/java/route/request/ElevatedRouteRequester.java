/*
 * Requests an elevated-road route as request type 8, bounded by a five-second timeout. When the
 * requester is active, onStart posts timeoutRunnable on the shared handler and reports a state
 * start. onStop cancels that timer, sends at most one state callback chosen by error code, and
 * passes the routes on unless the requester is already finished. If the timer fires first, it runs
 * onStop with code 90004 and then sets finished, so a later real result is tracked but not
 * delivered. No retries are allowed.
 */
package route.request;

import androidx.annotation.NonNull;

import routing.Route;

import com.didi.hawaii.log.HWLog;
import com.didi.navi.outer.navigation.NavigationStateWrapper;

import java.util.ArrayList;

public class ElevatedRouteRequester
        extends RouteRequester {
    public routing.RouteListeners.ElevatedRouteCallback callback;
    /**
     * onStop runs before finished is set, so the timeout result itself still reaches both the
     * state callback and the route callback.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onStop(new RequestResult(null, String.valueOf(90004), ""));
            finished = true;
        }
    };
    /**
     * Guards the single state callback: the first onStop raises it from 0 to 1, and later calls
     * skip state reporting.
     */
    public int retryCount = 0;
    public boolean finished = false;

    public ElevatedRouteRequester(
            param.RequestConfig config,
            param.RequestInfo info,
            routing.RouteListeners.ElevatedRouteCallback callback) {
        super(config, info);
        this.config.setRequestType(8);
        this.callback = callback;
    }

    /**
     * Sets the flag on the given instance and returns the same value.
     */
    public static boolean setFinished(ElevatedRouteRequester requester, boolean finished) {
        requester.finished = finished;
        return finished;
    }

    @Override
    public boolean isRetryableError(int errorCode) {
        // Only the first case group returns true. Every other code from 10000 upward returns false
        // through the range checks, and codes below 10000 return true. Example: 20003 is not
        // listed and lies in 10000–29999, so it is not retryable.
        switch (errorCode) {
            case 10000:
            case 10001:
            case 10003:
            case 20001:
            case 20002:
            case 20004:
            case 20005:
            case 20009:
            case 20010:
            case 20022:
            case 30000:
            case 30008:
            case 40001:
                return true;
            case 30007:
            case 30009:
            case 30011:
            case 30012:
            case 30014:
            case 30030:
            case 30040:
            case 31005:
            case 40000:
                return false;
            default:
        }
        if (errorCode >= 10000
                && errorCode <= 29999) {
            return false;
        } else if (errorCode >= 30000) {
            return false;
        }
        return true;
    }

    /**
     * The same value is the timeout delay that onStart schedules.
     */
    public final int getRetryDelay() {
        return 5 * 1000;
    }

    @Override
    public int getMaxRetryCount() {
        return 0;
    }

    @Override
    public void onRetry(int attempt) {
        HWLog.log("req", "ElevatedRouteRequester onRetry");
        routing.RouteTracking.RequestTracker.trackRequest("selfdriving", 8, getFlowName() + "-" + getRequestId());
    }

    @Override
    public void onStart() {
        HWLog.log("req", "ElevatedRouteRequester onStart");
        // 延迟5秒回调超时
        if (super.isActive()) {
            handler.postDelayed(timeoutRunnable, getRetryDelay());
            stateCallback.onStateStart(createStateWrapper());
        }
        callback.onRequestStart(0);
        routing.RouteTracking.RequestTracker.trackRequest("selfdriving", 8, getFlowName() + "-" + getRequestId());
    }

    @Override
    public void onStop(@NonNull RequestResult result) {
        HWLog.log("req",
                "ElevatedRouteRequester onStop, errorCode = " + result.errorCode);
        if (isActive()) {
            // The timer is removed first so that a late timeout cannot report a second result
            // after a real one.
            handler.removeCallbacks(timeoutRunnable);
            if (!finished) {
                // 状态只回调一次
                if (retryCount <= 0) {
                    retryCount++;
                    int errorCode = com.didi.hawaii.utils.NumberUtils.parseInt(result.errorCode, 0);
                    NavigationStateWrapper wrapper = createStateWrapper();
                    wrapper.setErrorCode(errorCode);
                    // Code 90000 goes to onStateError with the code set. Code 90004 goes to
                    // onStateTimeout with a fresh wrapper that carries no code. Any other code
                    // goes to onStateResult with the routes.
                    if (90000 == errorCode) {
                        stateCallback.onStateError(wrapper);
                    } else if (90004
                            == errorCode) {
                        stateCallback.onStateTimeout(
                                createStateWrapper());
                    } else {
                        wrapper.setRoutes(result.routes);
                        stateCallback.onStateResult(wrapper);
                    }
                }
            }
        }
        // Only the timeout or setFinished sets finished, and once it is true, later results no
        // longer reach the route callback.
        if (!finished) {
            callback.onRouteResult(result.routes,
                    result.errorCode);
        }
        String flowId = getFlowName() + "-" + getRequestId();
        ArrayList<Route> routes = result.routes;
        if (routes != null && routes.size() > 0)
            routing.RouteTracking.RequestTracker.trackSuccess(result.errorCode, "selfdriving", 8, flowId);
        else if (!String.valueOf(90000).equals(result.errorCode))
            routing.RouteTracking.RequestTracker.trackFailure("selfdriving", result.errorCode, 8, flowId);

    }

    /**
     * Builds a wrapper tagged with the inherited stateType, and callers then add the error code or
     * routes.
     */
    public final NavigationStateWrapper createStateWrapper() {
        NavigationStateWrapper result = new NavigationStateWrapper();
        result.setType(stateType);
        return result;
    }
}
