/*
 * Drives one route request through config.routeSource and retries it on the main thread. begin
 * resets the attempt count and asks the source. The source answers through onResult, which passes
 * every answer to onStop and then either schedules retryRunnable or marks the request inactive.
 * cancel stops later answers from being handled and drops any pending retry. Subclasses decide
 * which errors are retried, how many times and with what delay.
 */
package route.request;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.didi.hawaii.utils.NumberUtils;
import com.didi.navi.outer.navigation.NavigationStateWrapper;

/**
 * One route request with retries: begin() starts it, each answer goes to onStop, and an answer
 * without routes whose error is retryable is asked again after getRetryInterval, up to
 * getMaxRetryCount times.
 */
public abstract class RouteRequester {
    public final param.RequestConfig config;
    public final param.RequestInfo info;
    /**
     * Retries run on the main thread because this handler is bound to the main looper.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public StateCallback stateCallback;
    public int stateType;
    /** Retries made so far. */
    public int attempt = 0;
    public boolean active = false;

    public final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            // The counter is raised before onRetry and the new request, so the first retry reports
            // attempt 1.
            attempt++;
            onRetry(attempt);
            config.routeSource.request(RouteRequester.this);
        }
    };

    public RouteRequester(param.RequestConfig config, param.RequestInfo info) {
        this.config = config;
        this.info = info;
    }

    public void setStateCallback(int stateType, StateCallback stateCallback) {
        this.stateType = stateType;
        this.stateCallback = stateCallback;
    }

    public void begin() {
        active = true;
        attempt = 0;
        onStart();
        config.routeSource.request(this);
    }

    public void cancel() {
        active = false;
        handler.removeCallbacks(retryRunnable);
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Takes the answer to the latest request.
     */
    public void onResult(@NonNull RequestResult result) {
        // Answers that arrive after cancel or after the final answer are ignored.
        if (!active) {
            return;
        }
        onStop(result);
        boolean noRoutes = result.routes == null || result.routes.isEmpty();
        // Example with getMaxRetryCount() of 2: an empty answer with a retryable error at attempt
        // 0, and again at attempt 1, each schedule a retry. A third empty answer at attempt 2 ends
        // the request, so at most three requests are made.
        if (noRoutes && attempt < getMaxRetryCount()
                && isRetryableError(NumberUtils.parseInt(result.errorCode, 0))) {
            handler.postDelayed(retryRunnable, getRetryInterval(attempt));
        } else {
            active = false;
        }
    }

    public String getFlowName() {
        return info.flowName;
    }

    public String getRequestId() {
        return info.requestId;
    }

    /**
     * The base delay is 5000 ms for every retry, whatever the count.
     */
    public long getRetryInterval(int retryCount) {
        return 5 * 1000;
    }

    public abstract boolean isRetryableError(int errorCode);

    public abstract int getMaxRetryCount();

    public abstract void onRetry(int attempt);

    public abstract void onStart();

    public abstract void onStop(@NonNull RequestResult result);

    /**
     * Told of the request's state.
     */
    public interface StateCallback {
        void onStateStart(NavigationStateWrapper wrapper);

        void onStateError(NavigationStateWrapper wrapper);

        void onStateTimeout(NavigationStateWrapper wrapper);

        void onStateResult(NavigationStateWrapper wrapper);
    }
}
