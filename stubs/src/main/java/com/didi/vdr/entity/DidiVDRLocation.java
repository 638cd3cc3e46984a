// Stands in for the VDR SDK's dead-reckoned fix (com.didi.vdr.entity.DidiVDRLocation).
package com.didi.vdr.entity;

/** src tells where the fix comes from: 1 GPS, 2 VDR, 5 fused; others are not usable. */
public class DidiVDRLocation {
    public double longitude;
    public double latitude;
    public float accuracy;
    public float bearing;
    public long timestamp;
    public int src;

    public DidiVDRLocation(double longitude, double latitude, float accuracy, float bearing, long timestamp,
                           int src) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.accuracy = accuracy;
        this.bearing = bearing;
        this.timestamp = timestamp;
        this.src = src;
    }
}
