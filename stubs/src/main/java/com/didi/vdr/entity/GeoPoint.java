// Stands in for the VDR SDK's route point (com.didi.vdr.entity.GeoPoint).
package com.didi.vdr.entity;

public class GeoPoint {
    public final double longitude;
    public final double latitude;

    public GeoPoint(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
