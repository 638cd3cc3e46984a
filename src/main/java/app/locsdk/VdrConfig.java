package app.locsdk;

import com.didichuxing.apollo.sdk.Apollo;

/** VDR switches from the toggles. */
public final class VdrConfig {
    private VdrConfig() {
    }

    /** Whether the ESKF experiment is on for this driver. */
    public static boolean isEnabled() {
        return Apollo.getToggle(LocConstants.AB_LOCSDK_VDR_ESKF_EXPERIMENT).allow();
    }

    /** How long (in seconds) a GNSS/IMU trace runs; 0 (the default) means no trace. */
    public static long getTraceMaxTime() {
        return SampleConfig.param(LocConstants.AB_LOCSDK_VDR_SENSOR_SAMPLE_PARAM_SAMPLE_TIME,
                LocConstants.VDR_TRACE_GPS_IMU_CLOSE);
    }
}
