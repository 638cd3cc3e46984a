/*
 * Requester of type 4 that never retries and leaves every lifecycle callback empty, so a request
 * made with it reports nothing to anyone.
 */
package route.request;

import androidx.annotation.NonNull;

public class NullRouteRequester
        extends RouteRequester {
    public NullRouteRequester(param.RequestConfig config, param.RequestInfo info) {
        super(config, info);
        this.config.setRequestType(4);
    }

    @Override
    public boolean isRetryableError(int errorCode) {
        return false;
    }

    @Override
    public int getMaxRetryCount() {
        return 0;
    }

    @Override
    public void onRetry(int attempt) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop(@NonNull RequestResult result) {

    }
}
