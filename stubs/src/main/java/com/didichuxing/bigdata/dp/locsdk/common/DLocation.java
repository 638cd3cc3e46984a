// Stands in for the location SDK's engine fix (com.didichuxing.bigdata.dp.locsdk.common.DLocation).
package com.didichuxing.bigdata.dp.locsdk.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A fix from the fusion engine, with typed extras keyed by their class name. */
public class DLocation {
    public double longitude;
    public double latitude;
    public double altitude;
    public float accuracy;
    public float bearing;
    public float speed;
    public long time;

    private final Map<String, Object> dLocationExtraMap = new ConcurrentHashMap<>();

    public DLocation(double longitude, double latitude, float accuracy, long time) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.accuracy = accuracy;
        this.time = time;
    }

    public Map<String, Object> getDLocationExtraMap() {
        return dLocationExtraMap;
    }

    public void putDLocationExtra(Object extra) {
        dLocationExtraMap.put(extra.getClass().getName(), extra);
    }

    public <T> T getDLocationExtra(Class<T> type) {
        Object extra = dLocationExtraMap.get(type.getName());
        return type.isInstance(extra) ? type.cast(extra) : null;
    }
}
