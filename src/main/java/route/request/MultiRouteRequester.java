/*
 * Requests multiple route options as request type 5 and forwards start and result events to a
 * search listener. It makes a single attempt: getMaxRetryCount is 0, and onRetry only logs. onStop
 * wraps the routes and error code for the listener, with no tracking and no end notification.
 */
package route.request;

import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

public class MultiRouteRequester
        extends RouteRequester {
    public routing.RouteListeners.SearchRouteListener searchListener;

    public MultiRouteRequester(param.RequestConfig config,
                               param.RequestInfo info,
                               routing.RouteListeners.SearchRouteListener searchListener) {
        super(config, info);
        this.config.setRequestType(5);
        this.searchListener = searchListener;
    }

    @Override
    public boolean isRetryableError(int errorCode) {
        // The first group is retryable, any other code from 10000 upward is not, and codes below
        // 10000 are. Example: 30008 returns true, while 30010 is unlisted and at least 30000, so
        // it returns false.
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

    @Override
    public int getMaxRetryCount() {
        return 0;
    }

    @Override
    public void onRetry(int attempt) {
        HWLog.log("req", "MultiRouteRequester onRetry");
    }

    @Override
    public void onStart() {
        HWLog.log("req", "MultiRouteRequester onStart");
        searchListener.onSearchStart();
    }

    @Override
    public void onStop(@NonNull RequestResult result) {
        HWLog.log("req",
                "MultiRouteRequester onStop, errorCode = " + result.errorCode);
        // Unlike the change-destination requester, this wrapper carries no duration.
        SearchRouteResultWrapper resultWrapper = new SearchRouteResultWrapper.Builder()
                .setRoutes(result.routes)
                .setErrorCode(result.errorCode)
                .build();
        searchListener.onSearchResult(resultWrapper);
    }
}
