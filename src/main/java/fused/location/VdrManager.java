/*
 * Singleton that passes GNSS, sensor, map and fused-position events on to a VdrEngine and to the
 * shared GnssCollector. init() creates the engine only when VdrConfig.isEnabled() is true; before
 * init, or when disabled, every engine-bound call does nothing, while the GnssCollector calls
 * still run. attachHandler uses the context stored by init(), so init() has to come first.
 * startTrace and stopTrace are synchronized and switch GnssCollector sampling on and off.
 */
package fused.location;

import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Handler;
import android.util.Log;

import com.didi.flp.data_structure.FLPLocation;
import com.didi.flp.utils.LogUtil;
import com.didi.vdr.entity.DidiVDRLocation;
import com.didi.vdr.entity.FLPPosition;
import com.didi.vdr.entity.GeoPoint;
import com.didi.vdr.entity.VDRLinkInfo;

import java.util.Map;

import app.locsdk.GnssCollector;
import app.locsdk.SensorTracker;
import app.locsdk.VdrConfig;
import app.locsdk.VdrEngine;

public class VdrManager {

    private Context context;
    /**
     * Set in init() and not read anywhere else in this class.
     */
    private boolean enabled = false;
    private VdrEngine engine;

    private VdrManager() {

    }

    /**
     * Holder idiom: the JVM builds INSTANCE on the first getInstance call, and class
     * initialization ensures only one is created.
     */
    private static class SingletonHolder {
        private static final VdrManager INSTANCE = new VdrManager();
    }

    public static VdrManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void updateSatelliteCount(int count) {
        if (engine != null) {
            engine.setSatelliteCount(count);
        }
        GnssCollector.getInstance().onSatelliteCount(count);
    }

    public void setDeviceInfo(String deviceInfo) {
        GnssCollector.getInstance().setDeviceInfo(deviceInfo);
    }

    /**
     * Copies position, time, accuracy, bearing, coordinate type and strategy version into an
     * FLPPosition; dropped when no engine exists.
     */
    public void feedLocation(FLPLocation location) {
        if (engine != null) {
            FLPPosition position = new FLPPosition(location.getLongitude(), location.getLatitude(),
                    location.getTimestamp(), location.getAccuracy(), location.getBearing(), location.getCoordinateType());
            position.setFlpStrategyVersion(location.getFlpStrategyVersion());
            engine.feedPosition(position);
        }
    }

    public void reportStatus(boolean success, Map<String, String> infos) {
        if (engine != null) {
            engine.reportStatus(success, infos);
        }
    }

    public void init(Context ctx, Handler handler) {
        context = ctx;
        enabled = VdrConfig.isEnabled();
        if (enabled) {
            engine = VdrEngine.create(ctx, handler, true);
        }
    }

    /**
     * Returns the engine's location only when its src tag is 1, 2 or 5; any other tag is logged
     * and, like a missing engine or location, gives null.
     */
    public DidiVDRLocation getVdrLocation() {
        if (engine != null) {
            DidiVDRLocation location = engine.getLocation();
            if (location != null) {
                if (location.src == 1 || location.src == 2 || location.src == 5) {
                    return location;
                } else {
                    LogUtil.info("[FLP.VDR] --> VDRManager2.getVDRLocation src tag invalid:" + location.src);
                }
            }
        }
        return null;
    }

    public void setLinkInfo(VDRLinkInfo info) {
        if (engine != null) {
            engine.setLinkInfo(info);
        }
    }

    /**
     * A trace max time of zero or less starts no sampling; any exception from config or the
     * collector is logged, not thrown.
     */
    public synchronized void startTrace() {
        try {
            long maxTime = VdrConfig.getTraceMaxTime();
            LogUtil.info("mVDRSensorTraceManager new trace max time=" + maxTime);
            if (maxTime > 0) {
                GnssCollector.getInstance().setSampleInterval(maxTime);
                LogUtil.info("mVDRSensorTraceManager start");
                GnssCollector.getInstance().start();
            }
        } catch (Exception e) {
            LogUtil.info(Log.getStackTraceString(e));
        }
    }

    public void onGnssStatusChanged(GnssStatus status) {
        GnssCollector.getInstance().onGnssStatusChanged(status);
    }

    /**
     * The collector gets every location even when the engine is absent.
     */
    public void onLocationChanged(Location location) {
        GnssCollector.getInstance().onLocationChanged(location);
        if (engine != null) {
            engine.onLocation(location);
        }
    }

    public void setSensorError(int code, String error) {
        GnssCollector.getInstance().setError(code, error);
    }

    public void setTag(String tag) {
        if (engine != null) {
            engine.setTag(tag);
        }
    }

    public void onGpsStatusChanged(GpsStatus status) {
        GnssCollector.getInstance().onGpsStatusChanged(status);
    }

    public void onSensorAccuracy(int accuracy) {
        if (engine != null) {
            engine.onSensorAccuracy(accuracy);
        }
        GnssCollector.getInstance().setAccuracy(accuracy);
    }

    public void onNmeaSentence(long timestamp, String nmea) {
    }

    public void onStop() {
        if (engine != null) {
            engine.onStop();
        }
    }

    public void onStart() {
        if (engine != null) {
            engine.onStart();
        }
    }

    /**
     * Passes the context saved by init(), so calling this before init() hands null to
     * GnssCollector and SensorTracker.
     */
    public void attachHandler(Handler handler) {
        LogUtil.info("mVDRSensorTraceManager init");
        GnssCollector.getInstance().init(context);
        GnssCollector.getInstance().setHandler(handler);
        SensorTracker.getInstance().init(context, handler);
    }

    public synchronized void stopTrace() {
        GnssCollector.getInstance().stop();
        LogUtil.info("[FLP.VDR] --> stop sensor trace at " + System.currentTimeMillis());
    }

    public void setGeoPoints(GeoPoint[] points) {
        if (engine != null) {
            engine.setGeoPoints(points);
        }
    }
}
