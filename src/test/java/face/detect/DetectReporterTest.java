/*
 * Tests that detect results for one capture are counted and reported as a single analytics event,
 * and only when the volume OCR flag is on. Each test calls init on the shared reporter, records
 * results, then calls report and reads back the recorded events. An interrupted capture reports
 * its result code and a fallbackCode of -1.
 */
package face.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.safety.onesdk.business.BuryPoint;
import com.didichuxing.omega.sdk.Omega;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import ye.ResultCode;

/** A capture's detect results are counted and reported once, for volume OCR only. */
@RunWith(RobolectricTestRunner.class)
public class DetectReporterTest {

    private final DetectReporter reporter = DetectReporter.getInstance();

    @Before
    public void clear() {
        Omega.clearRecentEvents();
    }

    @Test
    public void reportsFallbackWithCountsOnce() {
        // The true second argument turns reporting on; the test below passes false and expects no
        // event.
        reporter.init(1, true, null, new BuryPoint());
        reporter.recordResult(0);
        reporter.recordResult(18);
        reporter.recordFallback(19);
        reporter.markFinished();

        // report is called twice on purpose: only the first call may emit, so exactly one event is
        // expected.
        reporter.report(ResultCode.USER_CANCEL, null);
        reporter.report(ResultCode.USER_CANCEL, null);

        List<Omega.Event> events = Omega.recentEvents();
        assertEquals(1, events.size());
        Map<String, Object> attrs = events.get(0).getAllAttrs();
        assertEquals("fallback", attrs.get("status"));
        assertEquals(8, attrs.get("fallbackCode"));
        // Results 0 and 18 are expected to count as one no-face and one multi-face result.
        assertEquals(1, attrs.get("noFace"));
        assertEquals(1, attrs.get("multiFace"));
        assertEquals(1, attrs.get("code"));
    }

    @Test
    public void reportsNothingWithoutVolumeOcr() {
        reporter.init(1, false, null, new BuryPoint());
        reporter.recordResult(0);
        reporter.report(ResultCode.SUCCESS, null);
        assertTrue(Omega.recentEvents().isEmpty());
    }

    @Test
    public void cancelledCaptureReportsInterruptWithItsCode() {
        reporter.init(1, true, null, new BuryPoint());
        reporter.report(ResultCode.ACTIVITY_DESTROY, null);

        Map<String, Object> attrs = Omega.recentEvents().get(0).getAllAttrs();
        assertEquals("interrupt", attrs.get("status"));
        assertEquals(ResultCode.ACTIVITY_DESTROY.code, attrs.get("code"));
        // No fallback was recorded before this report, so fallbackCode keeps -1.
        assertEquals(-1, attrs.get("fallbackCode"));
    }
}
