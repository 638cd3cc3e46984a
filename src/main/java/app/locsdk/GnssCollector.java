/*
 * Runs one recording session by passing location, satellite status, NMEA, sensor, navigation and
 * GNSS measurement data to the shared DataRecorder singleton. Callers set it up with init (which
 * reads the SampleConfig flags), setSampleInterval and setHandler before calling start. start then
 * opens the recorder and registers the NMEA and measurement callbacks that the flags allow.
 * Measurement events are also formatted by NmeaFormatter and handed to each SentenceListener, so
 * listeners can turn the measurement callback on or off apart from the session. The running flag
 * gates the location and status callbacks, while a delayed lostGpsTask on the handler marks
 * locationPending when locations stop arriving.
 */
package app.locsdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.peltelin.driver.util.SystemServiceUtil;

import java.util.concurrent.CopyOnWriteArraySet;

import yy.DataRecorder;

public class GnssCollector {
    /**
     * Static copies of the last updateOrder arguments; they stay -1 and an empty string until
     * updateOrder runs.
     */
    public static int mDriverState = -1;
    public static String mOrderId = "";
    /**
     * Every new location restarts this countdown, so lostGpsTask fires only after 10000 ms pass
     * with no location while running.
     */
    public static final long LOST_GPS_DELAY_MS = 10000L;
    public LocationManager locationManager;
    public Scheduler scheduler;
    public Context context;
    /**
     * Held as Object and cast back to OnNmeaMessageListener in unregisterNmeaListener; it is
     * assigned just before addNmeaListener is called.
     */
    public Object nmeaListener;
    /**
     * Acts as the guard that lets registerGnssMeasurements create a callback only once; only
     * unregisterGnssMeasurements clears it, and only when a LocationManager exists.
     */
    public GnssMeasurementsEvent.Callback gnssCallback;
    public volatile boolean running = false;
    /**
     * While this is zero, start returns at once, so setSampleInterval must run first.
     */
    public long sampleInterval = 0L;
    /**
     * Handler for the NMEA and measurement callbacks and for lostGpsTask; volatile so a value set
     * on one thread is seen by the callback threads.
     */
    public volatile Handler handler = null;
    public boolean gnssEnabled = false;
    public boolean nmeaEnabled = false;
    public boolean gpsStatusEnabled = false;
    public boolean lostGpsEnabled = false;
    /**
     * Copy-on-write, so the measurement callback can iterate while other threads add or remove
     * listeners, with no ConcurrentModificationException.
     */
    public CopyOnWriteArraySet<SentenceListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Set by lostGpsTask and cleared by each location; its value goes with every measurement event
     * to DataRecorder.
     */
    public volatile boolean locationPending = false;
    // Fires when no location arrived within LOST_GPS_DELAY_MS while running.
    public Runnable lostGpsTask = new Runnable() {
        @Override
        public void run() {
            // Checked because the task can still be queued after a session ends, since stop
            // removes it only when lostGpsEnabled is true and a handler exists.
            if (running) {
                // Turns measurements back on if removeListener had turned them off, so events
                // during the gap are recorded with locationPending true.
                registerGnssMeasurements();
                locationPending = true;
            }
        }
    };

    /**
     * Holder idiom: INSTANCE is built on the first call, and class initialization makes that
     * creation thread-safe.
     */
    public static GnssCollector getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public final void handleNmea(String nmea, long timestamp) {
        DataRecorder.getInstance().recordNmea(nmea, timestamp);
    }

    /**
     * Any exception is swallowed, which leaves NMEA sentences unrecorded without notice.
     */
    public final void registerNmeaListener() {
        try {
            OnNmeaMessageListener listener = new OnNmeaMessageListener() {
                @Override
                public void onNmeaMessage(String nmea, long timestamp) {
                    handleNmea(nmea, timestamp);
                }
            };
            nmeaListener = listener;
            locationManager.addNmeaListener(listener, handler);
        } catch (Exception e) {}
    }

    /**
     * Registers measurements even before start or with gnssEnabled false. A duplicate listener is
     * ignored by the set, and the register call returns early if a callback already exists.
     */
    public void addListener(SentenceListener listener) {
        listeners.add(listener);
        registerGnssMeasurements();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void onLocationChanged(Location location) {
        if (!running) {
            return;
        }
        DataRecorder.getInstance().recordLocation(location);
        locationPending = false;
        // Removing and then reposting restarts the countdown. For example, locations at 0 s and 4
        // s move the task to 14 s. The first location after start is what first schedules it.
        if (lostGpsEnabled && handler != null) {
            handler.removeCallbacks(lostGpsTask);
            handler.postDelayed(lostGpsTask, LOST_GPS_DELAY_MS);
        }
    }

    public final void stopNmea() {
        DataRecorder.getInstance().stopNmea();
    }

    public void start() {
        if (sampleInterval == 0L) {
            return;
        }
        if (running) {
            return;
        }
        try {
            // The recorder receives the interval times 1000, so 30 becomes 30000.
            DataRecorder.getInstance().setSampleInterval(sampleInterval * 1000L);
            locationManager = (LocationManager) SystemServiceUtil.getSystemService(context, "location");
            DataRecorder.getInstance().start();
            if (nmeaEnabled) {
                registerNmeaListener();
            }
            if (gnssEnabled) {
                registerGnssMeasurements();
            }
            // Set only after every step succeeds; if any step throws, running stays false, so stop
            // does nothing.
            running = true;
        } catch (Throwable e) {
            running = false;
        }
    }

    @RequiresApi(api = 24)
    public void onGnssStatusChanged(GnssStatus status) {
        if (status != null && gpsStatusEnabled && running) {
            DataRecorder.getInstance().recordGnssStatus(status);
        }
    }

    public void onSensorData(float x, float y, float z, int type, long timestamp) {
        DataRecorder.getInstance().recordSensorEvent(x, y, z, type, timestamp);
    }

    @RequiresApi(api = 24)
    public final void handleMeasurements(GnssMeasurementsEvent event, boolean locReceived) {
        DataRecorder.getInstance().recordGnssMeasurements(event, locReceived);
    }

    /**
     * Must run before start and addListener, because both later use context. If reading one flag
     * throws, the flags read before it keep their new values and the rest keep their old ones.
     */
    public void init(Context context) {
        this.context = context;
        DataRecorder.getInstance().init(this.context);
        try {
            gnssEnabled = SampleConfig.isGnssEnabled();
            nmeaEnabled = SampleConfig.isNmeaEnabled();
            gpsStatusEnabled = SampleConfig.isGpsStatusEnabled();
            lostGpsEnabled = SampleConfig.isLostGpsEnabled();
        } catch (Exception e) {
            DebugLog.getInstance().log(Log.getStackTraceString(e));
        }
    }

    public void updateOrder(int driverState, String orderId) {
        GnssCollector.mDriverState = driverState;
        GnssCollector.mOrderId = orderId;
        DataRecorder.getInstance().setOrderId(orderId);
        DataRecorder.getInstance().setDriverState(driverState);
    }

    public void setSampleInterval(long sampleInterval) {
        this.sampleInterval = sampleInterval;
    }

    public void setTag(String tag) {
        DataRecorder.getInstance().setTag(tag);
    }

    public void setFlag(int flag) {
        DataRecorder.getInstance().setFlag(flag);
    }

    @SuppressLint("MissingPermission")
    public final void registerGnssMeasurements() {
        // Returning early keeps a single callback per collector, although addListener, lostGpsTask
        // and start may each call this.
        if (gnssCallback != null) {
            return;
        }
        gnssCallback = new GnssMeasurementsEvent.Callback() {
            @Override
            public void onGnssMeasurementsReceived(GnssMeasurementsEvent event) {
                // locationPending is read when each event arrives, so every event records whether
                // locations had stopped at that moment.
                handleMeasurements(event, locationPending);
                String parseRes = NmeaFormatter.format(event);
                // Only formatted results that contain a semicolon reach the listeners.
                if (parseRes.contains(";")) {
                    for (SentenceListener listener : listeners) {
                        listener.onSentence(parseRes);
                    }
                }
                if (LocConstants.DEBUG) {
                    DebugLog.getInstance().log("parseRes:" + parseRes);
                }
            }
        };
        // The callback is registered only when location permission is held.
        if (PermissionUtil.hasLocationPermission(context)) {
            if (LocConstants.DEBUG) {
                DebugLog.getInstance().log("\u542f\u52a8 GNSS \u76d1\u542c");
            }
            // Fetched here as well because addListener may run before start has set
            // locationManager.
            if (locationManager == null) {
                locationManager = (LocationManager) SystemServiceUtil.getSystemService(context, "location");
            }
            locationManager.registerGnssMeasurementsCallback(gnssCallback, handler);
        }
    }

    public void onGpsStatusChanged(GpsStatus status) {
        if (status != null && gpsStatusEnabled && running) {
            DataRecorder.getInstance().recordGpsStatus(status);
        }
    }

    public void setLevel(int level) {
        DataRecorder.getInstance().setLevel(level);
    }

    public final void unregisterGnssMeasurements() {
        if (LocConstants.DEBUG) {
            DebugLog.getInstance().log("\u9000\u51fa GNSS \u76d1\u542c");
        }
        LocationManager locationManager = this.locationManager;
        if (locationManager != null) {
            GnssMeasurementsEvent.Callback gnssCallback = this.gnssCallback;
            if (gnssCallback != null) {
                locationManager.unregisterGnssMeasurementsCallback(gnssCallback);
                // Clearing the field lets a later registerGnssMeasurements build and register a
                // fresh callback.
                this.gnssCallback = null;
            }
        }
    }

    public final void unregisterNmeaListener() {
        try {
            LocationManager locationManager = this.locationManager;
            if (locationManager != null) {
                Object nmeaListener = this.nmeaListener;
                if (nmeaListener != null) {
                    locationManager.removeNmeaListener((OnNmeaMessageListener) nmeaListener);
                }
            }
        } catch (Exception e) {}
    }

    public void stop() {
        if (!running) {
            return;
        }
        try {
            if (nmeaEnabled) {
                unregisterNmeaListener();
                stopNmea();
            }
            // Measurements also stop when no listeners remain, even with gnssEnabled false. With
            // gnssEnabled true, they stop even for listeners that are still attached.
            if (gnssEnabled || listeners.isEmpty()) {
                unregisterGnssMeasurements();
            }
            if (lostGpsEnabled && handler != null) {
                handler.removeCallbacks(lostGpsTask);
            }
            DataRecorder.getInstance().stop();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Cleared after the try block, so the session ends even if a teardown step throws.
        running = false;
    }

    public void removeListener(SentenceListener listener) {
        listeners.remove(listener);
        // Removing the last listener stops measurements even in a running session, until
        // lostGpsTask or another addListener registers them again.
        if (listeners.isEmpty()) {
            unregisterGnssMeasurements();
        }
    }

    public void onNavData(byte[] data, long[] values, long timestamp) {
        DataRecorder.getInstance().recordNavData(data, values, timestamp);
    }

    public void flush() {
        DataRecorder.getInstance().flush();
    }

    public void onSatelliteCount(int count) {
        DataRecorder.getInstance().recordSatelliteCount(count);
    }

    public void setDeviceInfo(String deviceInfo) {
        DataRecorder.getInstance().setDeviceInfo(deviceInfo);
    }

    public void setError(int code, String error) {
        DataRecorder.getInstance().setError(code, error);
    }

    public void setAccuracy(int accuracy) {
        DataRecorder.getInstance().setAccuracy(accuracy);
    }

    public GnssCollector() {}

    public static class InstanceHolder {
        public static final GnssCollector INSTANCE = new GnssCollector();
    }
}
