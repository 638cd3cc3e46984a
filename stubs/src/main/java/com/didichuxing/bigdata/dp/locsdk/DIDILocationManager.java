// Stands in for the location SDK's manager (com.didichuxing.bigdata.dp.locsdk.DIDILocationManager).
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

/** One manager per process; holds whether fixes come from the fused (FLP) pipeline. */
public class DIDILocationManager {
    private static volatile DIDILocationManager instance;

    private final Context context;
    private volatile boolean useFlp;

    private DIDILocationManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DIDILocationManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DIDILocationManager.class) {
                if (instance == null) {
                    instance = new DIDILocationManager(context);
                }
            }
        }
        return instance;
    }

    public void setUseFlp(boolean useFlp) {
        this.useFlp = useFlp;
    }

    /** Whether fixes come from the fused pipeline (read by tests). */
    public boolean isUseFlp() {
        return useFlp;
    }
}
