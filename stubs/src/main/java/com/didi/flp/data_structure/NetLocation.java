// Stands in for the FLP SDK's network fix (com.didi.flp.data_structure.NetLocation).
package com.didi.flp.data_structure;

/** A network (Wi-Fi/cell) fix from the location model, with the model's confidence in it. */
public class NetLocation {
    private final double longitude;
    private final double latitude;
    private final float accuracy;
    private final float confidence;
    private long timeStamp;

    public NetLocation(double longitude, double latitude, float accuracy, float confidence) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.accuracy = accuracy;
        this.confidence = confidence;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getConfidence() {
        return confidence;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
