// Stands in for the location SDK's Wi-Fi fix (com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation).
package com.didichuxing.bigdata.dp.locsdk.common;

public class DidiWifiLocation {
    public final double longitude;
    public final double latitude;
    public final float accuracy;
    public final long timestamp;

    public DidiWifiLocation(double longitude, double latitude, float accuracy, long timestamp) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.accuracy = accuracy;
        this.timestamp = timestamp;
    }
}
