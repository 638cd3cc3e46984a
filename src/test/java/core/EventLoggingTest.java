/*
 * Covers three event paths. A tracker forwards events to the analytics SDK's recent-event list.
 * DfSdk takes its context and enabled switch from an AppConfig. EventLoggerImpl queues events in
 * memory until flush posts the batch as a JSON array to its URL. The last test points the logger
 * at a local MockWebServer and decodes the posted body to check each field the logger fills in.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didichuxing.omega.sdk.Omega;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import dradarix.core.AppConfig;
import dradarix.core.AppContextHolder;
import dradarix.core.DfSdk;
import dradarix.core.EventLoggerImpl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import tracking.OmegaTracker;

@RunWith(RobolectricTestRunner.class)
public class EventLoggingTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void omegaTrackerSendsToAnalytics() {
        OmegaTracker.INSTANCE.trackEvent("e", Map.of("k", "v"));

        // Reads the newest entry, so events already in the list do not affect the check.
        Omega.Event last = Omega.recentEvents().get(Omega.recentEvents().size() - 1);
        assertEquals("e", last.getEventId());
    }

    @Test
    public void dfSdkTakesTheConfigsContextAndSwitch() {
        DfSdk.getInstance().setAppConfig(new AppConfig() {
            @Override
            public Context getAppContext() {
                return context;
            }

            @Override
            public boolean isEnabled() {
                return false;
            }
        });

        // Setting the config also fills the shared context holder, and an isEnabled of false makes
        // the config count as invalid.
        assertSame(context, AppContextHolder.getAppContext());
        assertFalse(DfSdk.getInstance().isConfigValid());
    }

    @Test
    public void eventLoggerQueuesEventsAndPostsThemOnFlush() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // One empty response is queued so that the single POST sent by flush gets an answer.
            server.enqueue(new MockResponse());
            AppContextHolder.setAppContext(context);
            EventLoggerImpl logger = new EventLoggerImpl("biz", "tok", "uid", "df_logs",
                    server.url("/log").toString());
            logger.init();

            logger.logEvent("e", Map.of("a", 1));
            logger.flush();

            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            // The body is a JSON array of log objects, and the first object holds this event. The
            // map {a=1} arrives as the JSON string {"a":1} in eventDetail, extra is {}, channel is
            // 1, and sessionId is the uid passed to the constructor.
            JSONObject log = new JSONArray(request.getBody().readUtf8()).getJSONObject(0);
            assertEquals("e", log.getString("eventId"));
            assertEquals("{\"a\":1}", log.getString("eventDetail"));
            assertEquals("{}", log.getString("extra"));
            assertEquals("1", log.getString("channel"));
            assertEquals("uid", log.getString("sessionId"));
            assertTrue(request.getPath().endsWith("/log"));
        }
    }
}
