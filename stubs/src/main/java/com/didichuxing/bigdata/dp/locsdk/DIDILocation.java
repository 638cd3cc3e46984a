// Stands in for the location SDK's fix type (com.didichuxing.bigdata.dp.locsdk.DIDILocation).
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

/**
 * A located fix as the SDK hands it out: the platform location plus its source, coordinate type
 * (0 WGS-84, 1 GCJ-02) and error.
 */
public class DIDILocation {
    public static final String SOURCE_FLP_VDR = "flp_vdr";
    public static final String SOURCE_FLP_INERTIAL = "flp_inertial";

    private final Location location;
    private final String source;
    private final int coordinateType;
    private final long localTime;
    private int error;

    public DIDILocation(Location location, String source, int coordinateType) {
        this.location = new Location(location);
        this.source = source;
        this.coordinateType = coordinateType;
        this.localTime = System.currentTimeMillis();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public float getAccuracy() {
        return location.getAccuracy();
    }

    public float getBearing() {
        return location.getBearing();
    }

    public float getSpeed() {
        return location.getSpeed();
    }

    public double getAltitude() {
        return location.getAltitude();
    }

    public long getTime() {
        return location.getTime();
    }

    public long getElapsedRealtimeNanos() {
        return location.getElapsedRealtimeNanos();
    }

    public String getProvider() {
        return location.getProvider();
    }

    public long getLocalTime() {
        return localTime;
    }

    public String getSource() {
        return source;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }
}
