/*
 * Inputs arrive through feedPosition and onLocation, and getLocation reads them back. These three
 * share the instance lock, so a fix never sees one input half replaced. onStart and onStop only
 * flip running, which changes how later fixes are marked, and the start flag of create sets its
 * first value.
 */
package app.locsdk;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;

import com.didi.vdr.entity.DidiVDRLocation;
import com.didi.vdr.entity.FLPPosition;
import com.didi.vdr.entity.GeoPoint;
import com.didi.vdr.entity.VDRLinkInfo;

import java.util.Map;

/**
 * The VDR engine's app side: keeps the latest inputs and answers the current fix. The fix is the
 * newer of the last GPS location (src 1) and the last fused position (src 5); while the engine is
 * stopped it is marked src 0 (not usable).
 */
public final class VdrEngine {
    /**
     * This is volatile because onStart and onStop write it without the lock that getLocation
     * holds.
     */
    private volatile boolean running;
    private FLPPosition position;
    private Location gpsLocation;
    private int satelliteCount;
    private int sensorAccuracy;
    private String tag;
    private VDRLinkInfo linkInfo;
    private GeoPoint[] geoPoints;

    private VdrEngine(boolean running) {
        this.running = running;
    }

    public static VdrEngine create(Context context, Handler handler, boolean start) {
        return new VdrEngine(start);
    }

    public synchronized void feedPosition(FLPPosition position) {
        this.position = position;
    }

    public synchronized void onLocation(Location location) {
        if (location != null && LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            // Only fixes from the GPS provider are kept, and each is copied so that later changes
            // to the caller's object do not alter the stored fix. Null and other providers are
            // ignored.
            gpsLocation = new Location(location);
        }
    }

    public synchronized DidiVDRLocation getLocation() {
        DidiVDRLocation fix = null;
        // GPS wins ties. With a GPS time of 1000 and a position timestamp of 1000 the fix is src
        // 1. A position at 1500 gives src 5. With neither input the result is null.
        if (gpsLocation != null && (position == null || gpsLocation.getTime() >= position.timestamp)) {
            fix = new DidiVDRLocation(gpsLocation.getLongitude(), gpsLocation.getLatitude(),
                    gpsLocation.getAccuracy(), gpsLocation.getBearing(), gpsLocation.getTime(), 1);
        } else if (position != null) {
            fix = new DidiVDRLocation(position.longitude, position.latitude, position.accuracy,
                    position.bearing, position.timestamp, 5);
        }
        if (fix != null && !running) {
            // A stopped engine still returns coordinates, marked only as src 0.
            fix.src = 0;
        }
        return fix;
    }

    public void setSatelliteCount(int count) {
        satelliteCount = count;
    }

    public void reportStatus(boolean success, Map<String, String> infos) {
        DebugLog.getInstance().log("vdr status " + success + " " + infos);
    }

    public void setLinkInfo(VDRLinkInfo info) {
        linkInfo = info;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void onSensorAccuracy(int accuracy) {
        sensorAccuracy = accuracy;
    }

    public void onStop() {
        running = false;
    }

    public void onStart() {
        running = true;
    }

    public void setGeoPoints(GeoPoint[] points) {
        geoPoints = points;
    }
}
