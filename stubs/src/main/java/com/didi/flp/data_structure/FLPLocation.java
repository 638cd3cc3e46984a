// Stands in for the FLP SDK's fused fix (com.didi.flp.data_structure.FLPLocation).
package com.didi.flp.data_structure;

public class FLPLocation {
    private final double longitude;
    private final double latitude;
    private final long timestamp;
    private final float accuracy;
    private final float bearing;
    private final int coordinateType;
    private int flpStrategyVersion;

    public FLPLocation(double longitude, double latitude, long timestamp, float accuracy, float bearing,
                       int coordinateType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.timestamp = timestamp;
        this.accuracy = accuracy;
        this.bearing = bearing;
        this.coordinateType = coordinateType;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getBearing() {
        return bearing;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public int getFlpStrategyVersion() {
        return flpStrategyVersion;
    }

    public void setFlpStrategyVersion(int flpStrategyVersion) {
        this.flpStrategyVersion = flpStrategyVersion;
    }
}
