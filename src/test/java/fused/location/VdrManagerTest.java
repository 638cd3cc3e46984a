/*
 * Tests the VDR manager's trace recording and its fused location output. The first test turns on
 * sampling through toggle parameters, then feeds a fix, an NMEA message and GNSS measurement
 * events. It then checks the recorder's file lines and the sentences sent to the GNSS collector's
 * listener. The second test checks that a VDR location is only available while the engine runs.
 */
package fused.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.GnssClock;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import app.locsdk.GnssCollector;
import app.locsdk.LocConstants;
import app.locsdk.SentenceListener;

import com.didi.flp.data_structure.FLPLocation;
import com.didichuxing.apollo.sdk.Apollo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yy.DataRecorder;

@RunWith(RobolectricTestRunner.class)
public class VdrManagerTest {

    @After
    public void tearDown() {
        // Clears the toggles set by a test so they don't leak into the next one.
        Apollo.clear();
    }

    /**
     * Builds a single-measurement event. Its svid 7, constellation type 1 and C/N0 31.5 show up
     * together as "7,1,31.5" in the listener's sentence.
     */
    private static GnssMeasurementsEvent event() {
        GnssMeasurement m = new GnssMeasurement();
        m.setSvid(7);
        m.setConstellationType(1);
        m.setCn0DbHz(31.5);
        return new GnssMeasurementsEvent.Builder().setClock(new GnssClock()).setMeasurements(m).build();
    }

    @Test
    public void traceWritesFixesNmeaAndMeasurementsUntilStopped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Fine location permission is granted so the manager can register for NMEA and GNSS
        // measurement callbacks.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Map<String, Object> params = new HashMap<>();
        // The sample time is 3600 and the NMEA, GNSS and lost-GPS flags are all 1. These go in as
        // toggle parameters that the manager reads when it is initialized.
        params.put(LocConstants.AB_LOCSDK_VDR_SENSOR_SAMPLE_PARAM_SAMPLE_TIME, 3600);
        params.put(LocConstants.AB_LOCSDK_VDR_SENSOR_SAMPLE_PARAM_NMEA_ENABLE, 1);
        params.put(LocConstants.AB_LOCSDK_VDR_SENSOR_SAMPLE_PARAM_GNSS_ENABLE, 1);
        params.put(LocConstants.AB_LOCSDK_VDR_SENSOR_SAMPLE_PARAM_LOST_GPS_ENABLE, 1);
        Apollo.setToggle(LocConstants.AB_LOCSDK_VDR_SENSOR_SAMPLE, true, params);
        Handler handler = new Handler(Looper.getMainLooper());
        // init and attachHandler both get the main-looper handler, so all recording runs only when
        // the looper is idled.
        VdrManager.getInstance().init(app, handler);
        VdrManager.getInstance().attachHandler(handler);
        List<String> sentences = new ArrayList<>();
        SentenceListener listener = sentences::add;
        GnssCollector.getInstance().addListener(listener);
        ShadowLocationManager locationManager = shadowOf(app.getSystemService(LocationManager.class));

        // Tracing starts before any input, so the fix below becomes the first line of the file.
        VdrManager.getInstance().startTrace();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(116.3);
        fix.setLatitude(39.9);
        VdrManager.getInstance().onLocationChanged(fix);
        // The NMEA message has timestamp 5, and the test expects it to be recorded as the line
        // "N,5,$GPGGA,123519".
        locationManager.simulateNmeaMessage("$GPGGA,123519", 5L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        locationManager.simulateGnssMeasurementsEvent(event());
        shadowOf(Looper.getMainLooper()).idle();
        // Tracing stops and the listener is removed before the second measurement event. The
        // second event must therefore not reach the sentences list, which stays at one entry.
        VdrManager.getInstance().stopTrace();
        GnssCollector.getInstance().removeListener(listener);
        locationManager.simulateGnssMeasurementsEvent(event());
        shadowOf(Looper.getMainLooper()).idle();

        List<String> lines = Files.readAllLines(DataRecorder.getInstance().getFile().toPath());
        // A fix line starts with "L," and has longitude then latitude, here "116.3,39.9".
        assertTrue(lines.toString(), lines.get(0).startsWith("L,") && lines.get(0).contains("116.3,39.9"));
        assertTrue(lines.contains("N,5,$GPGGA,123519"));
        // The last line must be a measurement line shaped like "M,<signed integer>,1,true".
        assertTrue(lines.toString(), lines.get(lines.size() - 1).matches("M,-?\\d+,1,true"));
        assertEquals(1, sentences.size());
        assertTrue(sentences.get(0).contains("7,1,31.5"));
    }

    @Test
    public void vdrLocationOnlyWhileEngineRuns() {
        // The ESKF experiment toggle must be on before init for feedLocation to produce a VDR
        // location.
        Apollo.setToggle(LocConstants.AB_LOCSDK_VDR_ESKF_EXPERIMENT, true, null);
        VdrManager manager = VdrManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
        manager.feedLocation(new FLPLocation(116.4, 39.9, 1000L, 5f, 90f, 0));

        // A fed fix comes back with src 5 and the same longitude; after onStop there is no VDR
        // location at all.
        assertEquals(5, manager.getVdrLocation().src);
        assertEquals(116.4, manager.getVdrLocation().longitude, 1e-9);
        manager.onStop();
        assertNull(manager.getVdrLocation());
    }
}
