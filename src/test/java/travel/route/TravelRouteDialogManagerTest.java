/*
 * Runs fetchRouteDialog against a MockWebServer set as travel_host in the host_config preferences.
 * It then checks the request and what the reply leads to: a route dialog fragment on the activity
 * when errno is 0, or a toast of errmsg otherwise. The reply is handled off the test thread, so
 * waitFor polls and idles the main looper until the expected result appears. tearDown dismisses
 * any dialog before shutting the server, so the manager's static state does not carry into the
 * next method.
 */
package travel.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import routedialog.RouteDialogFragment;

/** The trip's route dialog: asked of the travel host, shown once on the top activity, or toasted. */
@RunWith(RobolectricTestRunner.class)
public class TravelRouteDialogManagerTest {

    private final MockWebServer server = new MockWebServer();
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        // commit, unlike apply, writes the host synchronously, so it is in place before the fetch
        // reads it.
        context.getSharedPreferences("host_config", Context.MODE_PRIVATE).edit()
                .putString("travel_host", server.url("/").toString()).commit();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TravelRouteDialogManager.dismissDialog();
        server.shutdown();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop runs at most 100 rounds of 50 ms, about five seconds. On timeout it returns
        // quietly and the following assert reports the failure.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void routeDialogShownOnTheTopActivity() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"routeDialogModel\":{\"title\":\"Route\"}}"));
        TravelRouteDialogManager.fetchRouteDialog("t1");
        // takeRequest blocks until the request arrives, so the path, method and form body can be
        // checked right away.
        RecordedRequest request = server.takeRequest();
        assertEquals("/dQueryRoute", request.getPath());
        assertEquals("POST", request.getMethod());
        String body = request.getBody().readUtf8();
        // The form body must carry travel_id plus lat and lng keys; the coordinate values are not
        // checked.
        assertTrue(body, body.contains("travel_id=t1") && body.contains("lat=") && body.contains("lng="));
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(RouteDialogFragment.TAG) != null);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(RouteDialogFragment.TAG));
    }

    @Test
    public void errorToastsTheMessage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":1,\"errmsg\":\"no trip\"}"));
        TravelRouteDialogManager.fetchRouteDialog("t1");
        server.takeRequest();
        waitFor(() -> "no trip".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("no trip", ShadowToast.getTextOfLatestToast());
        // On error no fragment is added, so only the toast reports it.
        assertEquals(0, activity.getSupportFragmentManager().getFragments().size());
    }
}
