/*
 * Exercises ModifyDestinationCardComponent against a MockWebServer. setUp points biz_api_host at
 * the server, caches serving order o1, builds the component with a view and a visibility
 * controller that log into calls, and then sends a 3-second request for o1 through
 * ModifyDestinationHelper. The tests assert the exact log sequence as the card shows, counts down
 * on the main looper, and replies on a tap or on timeout. tearDown undoes every registration so
 * that singleton state does not leak into the next test.
 */
package com.peltelin.driver.order_serving.modifydestination.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationReplyResponse;
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The destination-change card: shown for a request, replied by tap or timeout. */
@RunWith(RobolectricTestRunner.class)
public class ModifyDestinationPresenterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * One ordered log shared by the view, the controller and the reply receiver, so the tests can
     * assert how their calls interleave.
     */
    private final List<String> calls = new ArrayList<>();
    private ModifyDestinationCardComponent component;
    private final ModifyDestinationHelper.ModifyDestinationReceiver replies = new ModifyDestinationHelper.ModifyDestinationReceiver() {
        @Override
        public void onReplySuccess(ModifyDestinationReplyResponse response) {
            calls.add("replySuccess");
        }
    };

    @Before
    public void setUp() throws Exception {
        server.start();
        context.getSharedPreferences("host_config", Context.MODE_PRIVATE).edit()
                .putString("biz_api_host", server.url("/").toString()).commit();
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "o1";
        OrderCache.getInstance().setServingOrders(Collections.singletonList(order));
        component = new ModifyDestinationCardComponent(context, new IModifyDestinationCardView() {
            public void showCard(RequestModifyDestinationModel model) { calls.add("showCard"); }
            public void hideCard() { calls.add("hideCard"); }
            public void showLoading() { }
            public void updateCountDown(int leftSecond) { calls.add("tick " + leftSecond); }
        }, new ModifyDestinationCardComponent.VisibleController() {
            public void show() { calls.add("show"); }
            public void hide() { calls.add("hide"); }
        });
        component.onCreate(null);
        ModifyDestinationHelper.register(replies);
        RequestModifyDestinationModel request = new RequestModifyDestinationModel();
        request.oid = "o1";
        request.updateId = "u1";
        // With 3 seconds to show, the countdown ticks 2, 1 and 0 and then times out, as the
        // timeout test traces.
        request.showTimeInSeconds = 3;
        ModifyDestinationHelper.notifyRequestModify(request);
    }

    @After
    public void tearDown() throws Exception {
        // The component is destroyed first, so its countdown stops before the helper and the cache
        // are cleared. In destroyStopsTheCountDown this runs a second time after the test's own
        // onDestroy call.
        component.onDestroy();
        ModifyDestinationHelper.unregister(replies);
        OrderCache.getInstance().setServingOrders(null);
        server.shutdown();
    }

    /**
     * Polls at most 100 times, 50 ms apart (about 5 s), running the main looper each time so that
     * network callbacks posted there get delivered. On timeout it returns without failing and
     * leaves the failure to the next assertion.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void acceptedReplyHidesTheCard() throws Exception {
        assertEquals(List.of("showCard", "show"), calls);
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"oid\":\"o1\"}}"));
        component.accept();
        // takeRequest blocks until the reply reaches the server. The form body must carry
        // accept_status=1, reason=1 for a tap, and the order id.
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("accept_status=1") && body.contains("reason=1") && body.contains("oid=o1"));
        waitFor(() -> calls.contains("replySuccess"));
        // No tick appears, because idle runs only tasks already due and never moves the paused
        // looper's clock.
        assertEquals(List.of("showCard", "show", "hideCard", "replySuccess"), calls);
    }

    @Test
    public void failedReplyToastsAndPausesTheCountDownWithTheCardUp() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":5,\"errmsg\":\"too late\"}"));
        component.accept();
        server.takeRequest();
        waitFor(() -> "too late".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("too late", ShadowToast.getTextOfLatestToast());
        // Five seconds would cover the whole 3-second countdown. Still no tick, hideCard or hide
        // follows, so a failed tap leaves the card up with its countdown stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("showCard", "show"), calls);
    }

    @Test
    public void destroyStopsTheCountDown() {
        component.onDestroy();
        // Five seconds pass the 3-second deadline, and no tick and no request follow, so onDestroy
        // cancelled the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("showCard", "show"), calls);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void timeoutRepliesAndItsFailureHidesTheComponent() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        // Exactly the 3 seconds set in setUp: ticks 2, 1 and 0 fire, and the end of the countdown
        // sends the reply that the server answers with HTTP 500.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String body = server.takeRequest().getBody().readUtf8();
        // reason=2 marks a reply sent on timeout, against reason=1 for a tap; both replies carry
        // accept_status=1.
        assertTrue(body, body.contains("accept_status=1") && body.contains("reason=2"));
        waitFor(() -> calls.contains("hide"));
        // Unlike a failed tap, a failed timeout reply hides both the card and the component.
        assertEquals(List.of("showCard", "show", "tick 2", "tick 1", "tick 0", "hideCard", "hide"), calls);
    }
}
