/*
 * Singleton that repeatedly pushes the latest known device location into a LocationModel on a
 * Handler thread, and turns the results the model sends back into one filtered NetLocation for a
 * listener. start() posts RequestTask, which reposts itself every postInterval ms while both
 * started and requesting are true. Results come in through resultCallback and are re-posted to the
 * handler, where they reset failCount, restart the loop if it had stopped, and go through
 * selection and filtering. setHandler and setModel must be called before start(), or no request
 * loop runs.
 */
package fused.location;

import android.location.Location;
import android.os.Handler;

import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.utils.LogUtil;

import f1.BaseLocationProvider;
import i1.LocationFilter;
import i1.NetLocationSelector;
import k1.Scheduler;

import java.util.List;

public class NlpProvider extends BaseLocationProvider {
    private NetLocationListener listener;
    private volatile Handler handler;
    /**
     * Only replaced by a non-null updateLocation argument, so until the first update RequestTask
     * and reportLocation push nothing.
     */
    private Location lastLocation = null;
    private long postInterval = 20000;
    /**
     * True while a RequestTask is scheduled on the handler; start/stop and the error path use it
     * to avoid posting a second loop or removing one that does not exist.
     */
    private volatile boolean requesting = false;
    private LocationModel model;
    private Runnable requestTask;
    private volatile boolean started = false;
    private LocationFilter filter;
    /**
     * Count of consecutive error callbacks with code 0, cleared by each result and by stop().
     */
    private int failCount = 0;

    private NlpProvider() {
        filter = new LocationFilter();
    }

    /**
     * RequestTask reads the field each time it reposts, so a new interval applies from the next
     * scheduled push and needs no restart.
     */
    public void setPostInterval(long postInterval) {
        if (this.postInterval != postInterval) {
            LogUtil.debug("[FLP.NLP]: setPostInterval " + postInterval);
            this.postInterval = postInterval;
        }
    }

    /**
     * With no handler this returns without setting requesting, so a later result callback can
     * still start the loop.
     */
    private void startRequest() {
        if (requesting) {
            return;
        }
        if (handler != null) {
            requestTask = new RequestTask();
            handler.post(requestTask);
            requesting = true;
            LogUtil.debug("[FLP.NLP] --> start request with interval" + postInterval);
        }
    }

    /**
     * Returns null when the selected fix fails the filter, and deliverResult then drops it.
     */
    private NetLocation selectLocation(List<NetLocation> locations) {
        NetLocation fix = NetLocationSelector.select(locations);
        if (filter.isInvalid(fix)) {
            fix = null;
        }
        return fix;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    private void stopRequest() {
        if (!requesting) {
            return;
        }
        if (handler != null) {
            handler.removeCallbacks(requestTask);
        }
        requesting = false;
        LogUtil.debug("[FLP.NLP] --> stop request with interval" + postInterval);
    }

    private ResultCallback resultCallback = new ResultCallback() {
        @Override
        public void onResult(final long timestamp, final List<NetLocation> locations) {
            // Posting to the handler keeps failCount, requesting and delivery on the same thread
            // as RequestTask; with no handler the result is dropped.
            if (handler != null) {
                handler.post(new Runnable() {
                    public void run() {
                        LogUtil.debug("[FLP.NLP] --> onNLPResult "+timestamp);
                        failCount = 0;
                        if (started && !requesting) {
                            startRequest();
                        }
                        if (started) {
                            NlpProvider.this.deliverResult(timestamp, locations);
                        }
                    }
                });
            }
        }

        @Override
        public void onError(int code) {
            // Other error codes are ignored. Traced from failCount 0, the first two code-0 errors
            // raise it to 1 and 2, and the third stops the loop, cancels the Scheduler and
            // schedules restartTask 600000 ms later.
            if (code == 0) {
                if (failCount >= 2) {
                    stopRequest();
                    Scheduler.getInstance().cancel();
                    LogUtil.info("[FLP.NLP] --> Wifi Not Open "+ failCount);
                    if (handler != null && started && !requesting) {
                        handler.postDelayed(restartTask, WIFI_RETRY_DELAY_MS);
                    }
                } else {
                    failCount++;
                }
            }
        }
    };

    /**
     * Pushes the last location once and does not restart the RequestTask loop; the loop resumes
     * only when onResult sees started with requesting false.
     */
    private Runnable restartTask = new Runnable() {
        public void run() {
            if (!started) {
                return;
            }
            reportLocation();
        }
    };

    private void reportLocation() {
        if (this.lastLocation != null) {
            model.pushLocation(System.currentTimeMillis(), this.lastLocation);
        }
    }

    /**
     * An empty list, or a fix rejected by selectLocation, ends here without calling the listener.
     */
    private void deliverResult(long timestamp, List<NetLocation> locations) {
        if (locations.size() > 0) {
            NetLocation fix = this.selectLocation(locations);
            if (fix != null) {
                fix.setTimeStamp(timestamp);
                if (this.listener != null) {
                    this.listener.onLocation(fix);
                }
            }
        }

    }

    public void setListener(NlpProvider.NetLocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void setModel(LocationModel model) {
        this.model = model;
        if (model != null) {
            model.registerCallback(resultCallback);
        } else {
            LogUtil.info("[FLP] --> init error : NLP model is null");
        }
    }

    public void start() {
        if (started) {
            return;
        }
        LogUtil.debug("[FLP.NLP]: START !");
        this.started = true;
        startRequest();
    }

    /**
     * Clearing failCount and the filter lets the next start() begin without earlier errors or
     * filter history, and removing restartTask stops a pending delayed push.
     */
    public void stop() {
        if (!started) {
            return;
        }
        this.started = false;
        LogUtil.debug("[FLP.NLP]: STOP !");
        failCount = 0;
        filter.reset();
        stopRequest();
        // Reads the volatile field once so the null check and the removeCallbacks call use the
        // same handler.
        Handler h = handler;
        if (h != null) {
            h.removeCallbacks(restartTask);
        }
    }

    public boolean isRunning() {
        return started;
    }

    public void updateLocation(Location location) {
        if (location != null) {
            this.lastLocation = location;
        }
    }

    private class RequestTask implements Runnable {
        private RequestTask() {
        }

        public void run() {
            if (lastLocation != null && model != null) {
                model.pushLocation(System.currentTimeMillis(), lastLocation);
                LogUtil.info("[FLP.NLP] --> request is post" + lastLocation.getSpeed()+" , "+lastLocation.getLongitude()+" , "+lastLocation.getLatitude());
            }
            // The loop ends at its next run once stop() or stopRequest() clears started or
            // requesting, even if the removeCallbacks call missed this run.
            if (NlpProvider.this.started && NlpProvider.this.requesting &&NlpProvider.this.handler != null) {
                NlpProvider.this.handler.postDelayed(NlpProvider.this.requestTask, NlpProvider.this.postInterval);
            }
        }
    }

    private static final long WIFI_RETRY_DELAY_MS = 600000L; // ms

    private static volatile NlpProvider instance;

    /**
     * Double-checked locking; the volatile field means other threads see a fully built instance.
     */
    public static NlpProvider getInstance(){
        if (instance == null) {
            synchronized (NlpProvider.class) {
                if (instance == null) {
                    instance = new NlpProvider();
                }
            }
        }
        return instance;
    }

    public interface NetLocationListener {
        void onLocation(NetLocation location);
    }
}
