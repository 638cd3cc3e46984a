/*
 * Each switch reads one int param of the same experiment through param(). param falls back to the
 * given default whenever the toggle is absent, is not allowed, or has no experiment, and every
 * default is the off value.
 */
package app.locsdk;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/** What the GNSS trace records, from the loc_sdk_vdr_sensor_sample experiment (off when unset). */
public final class SampleConfig {
    private SampleConfig() {
    }

    /**
     * This is package-private so that VdrConfig reads its trace time through the same fallback.
     */
    static int param(String key, int defaultValue) {
        IToggle toggle = Apollo.getToggle(LocConstants.AB_LOCSDK_VDR_SENSOR_SAMPLE);
        if (toggle == null || !toggle.allow() || toggle.getExperiment() == null) {
            return defaultValue;
        }
        return toggle.getExperiment().getInt(key, defaultValue);
    }

    public static boolean isGnssEnabled() {
        return param(LocConstants.AB_LOCSDK_VDR_SENSOR_SAMPLE_PARAM_GNSS_ENABLE, LocConstants.VDR_TRACE_GNSS_CLOSE)
                == LocConstants.VDR_TRACE_GNSS_OPEN;
    }

    public static boolean isNmeaEnabled() {
        return param(LocConstants.AB_LOCSDK_VDR_SENSOR_SAMPLE_PARAM_NMEA_ENABLE, LocConstants.VDR_TRACE_NMEA_CLOSE)
                == LocConstants.VDR_TRACE_NMEA_OPEN;
    }

    public static boolean isGpsStatusEnabled() {
        // Unlike the GNSS and NMEA switches, which need exactly their open value, this one counts
        // any value other than the close value as on.
        return param(LocConstants.AB_LOCSDK_VDR_SENSOR_SAMPLE_PARAM_GNSS_STATUS_ENABLE,
                LocConstants.VDR_TRACE_GNSS_STATUS_CLOSE) != LocConstants.VDR_TRACE_GNSS_STATUS_CLOSE;
    }

    public static boolean isLostGpsEnabled() {
        // Zero, the default, means off, and any other value, including a negative one, turns it
        // on.
        return param(LocConstants.AB_LOCSDK_VDR_SENSOR_SAMPLE_PARAM_LOST_GPS_ENABLE, 0) != 0;
    }
}
