/*
 * A stateless helper: format writes the clock time, then a "|" separator, then walks the event's
 * measurements in order and appends one record for each satellite.
 */
package app.locsdk;

import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;

import java.util.Locale;

/**
 * Turns a measurement event into one line: the receiver clock time, then one record per satellite
 * ("svid,constellation,cn0,pseudorangeRate,state;"). An event without measurements gives the
 * clock part alone, with no ";".
 */
public final class NmeaFormatter {
    private NmeaFormatter() {
    }

    public static String format(GnssMeasurementsEvent event) {
        StringBuilder sb = new StringBuilder();
        sb.append(event.getClock().getTimeNanos()).append('|');
        for (GnssMeasurement m : event.getMeasurements()) {
            // Locale.US keeps "." as the decimal mark on every device. For example, a cn0 of 42.37
            // and a rate of -12.3456 print as "42.4" and "-12.346".
            sb.append(String.format(Locale.US, "%d,%d,%.1f,%.3f,%d;", m.getSvid(), m.getConstellationType(),
                    m.getCn0DbHz(), m.getPseudorangeRateMetersPerSecond(), m.getState()));
        }
        return sb.toString();
    }
}
