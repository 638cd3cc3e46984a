/*
 * Drives VerifyDialog against a MockWebServer set as base_host in host_config, recording listener
 * calls and Omega events. Clicking Yes uploads result=1, records the begin and end events, and
 * dismisses with code 1. A night-mode dialog left alone counts down past 12 s, ends with result 2
 * after a failed upload, and dismisses with code 5. Events may arrive after the main looper is
 * idle, so awaitEvent polls for them.
 */
package app.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.didi.sdk.keyreport.unity.VerificationEventParam;
import com.didichuxing.omega.sdk.Omega;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class VerifyDialogTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getSharedPreferences("host_config", Context.MODE_PRIVATE).edit()
                .putString("base_host", server.url("").toString().replaceAll("/$", "")).commit();
        // The recent events are cleared so that awaitEvent finds only events from this test.
        Omega.clearRecentEvents();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private VerifyDialog show(boolean night) {
        VerificationEventParam param = new VerificationEventParam();
        param.mid = "m1";
        param.isNightMode = night;
        VerifyDialog dialog = new VerifyDialog(activity, param);
        dialog.setListener(new VerifyListener() {
            @Override
            public void onDismissed(int resultCode) {
                calls.add("dismissed " + resultCode);
            }

            @Override
            public void onButtonClicked(int code) {
                calls.add("clicked " + code);
            }

            @Override
            public void onShown() {
                calls.add("shown");
            }
        });
        dialog.show();
        // Idling runs the posted work from show, which is where onShown fires.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * The recent events are scanned every 20 ms for up to 200 rounds, about 4 s. A missing event
     * fails with its id.
     */
    private Omega.Event awaitEvent(String id) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Omega.Event e : Omega.recentEvents()) {
                if (e.getEventId().equals(id)) {
                    return e;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + id);
    }

    @Test
    public void yesUploadsResultAndCloses() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"toastString\":\"thanks\"}"));
        VerifyDialog dialog = show(false);
        // The left button carries the countdown, starting at 12 s.
        assertEquals("Yes(12s)", dialog.leftButton.getText().toString());
        assertEquals("No", dialog.rightButton.getText().toString());
        awaitEvent("map_verification_show");

        dialog.leftButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // takeRequest blocks until the click's upload arrives, so the body check does not race the
        // upload.
        RecordedRequest request = server.takeRequest();
        assertTrue(request.getBody().readUtf8().contains("result=1"));
        assertEquals(1, awaitEvent("map_verfy_begin").getAllAttrs().get("verifyResult"));
        assertEquals(1, awaitEvent("map_verify_end_result").getAllAttrs().get("result"));
        assertFalse(dialog.isShowing());
        assertEquals(List.of("shown", "clicked 1", "dismissed 1"), calls);
    }

    @Test
    public void nightDialogTimesOutWithFailedUpload() throws Exception {
        // A 500 response makes the timed-out upload fail.
        server.enqueue(new MockResponse().setResponseCode(500));
        VerifyDialog dialog = show(true);
        assertEquals(activity.getColor(com.didi.sdk.keyreport.R.color.driver_key_report_button_night_text_color),
                dialog.leftButton.getCurrentTextColor());

        // Fourteen seconds of looper time passes the 12 s countdown, so the dialog closes by
        // itself with no click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));

        assertEquals(2, awaitEvent("map_verify_end_result").getAllAttrs().get("result"));
        assertFalse(dialog.isShowing());
        // A timeout fires no button callback, and the dismiss code is 5.
        assertEquals(List.of("shown", "dismissed 5"), calls);
    }
}
