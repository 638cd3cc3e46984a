/*
 * Checks how the trip-end controller picks a title, pay text and scene, how TripEndInfo finds
 * orders and status, and what the two TripEndBiz requests send. The controller and info tests call
 * plain objects built by the detail helper. The request tests point ServingNet at a MockWebServer,
 * wait through ServingNet.await until the callback fills the result, and then parse the recorded
 * form body. Each request test queues exactly one response, so the single takeRequest call returns
 * the request under test.
 */
package com.peltelin.driver.order_serving.tripend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;

import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.ServingNet;
import com.peltelin.driver.order_serving.serving.model.DBanResponse;
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse;
import com.peltelin.driver.order_serving.tripend.api.TripEndBiz;
import com.peltelin.driver.order_serving.tripend.model.TripEndInfo;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndOrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class TripEndTest {

    /**
     * Robolectric's application context, used to resolve the string resources the controller is
     * expected to return.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final TripEndController controller = new TripEndController();

    /**
     * Adds one order per status, in the order given. Each id comes from the list size before the
     * add, so detail(7, 11) holds o0 with status 7 and o1 with status 11. With no statuses the
     * list is empty but not null.
     */
    private static TripEndDetail detail(int... statuses) {
        TripEndDetail detail = new TripEndDetail();
        detail.orderInfos = new ArrayList<>();
        for (int status : statuses) {
            TripEndOrderInfo info = new TripEndOrderInfo();
            info.oid = "o" + detail.orderInfos.size();
            info.status = status;
            detail.orderInfos.add(info);
        }
        return detail;
    }

    @Test
    public void controllerTitlePayTextAndScene() {
        // These calls pin three cases of getTitle. An empty title with 3 gives the cancelled-trip
        // string, a non-empty title is kept as it is, and null with 9 stays null.
        assertEquals(context.getString(R.string.hh_main_title_trip_canceled), controller.getTitle(context, "", 3));
        assertEquals("kept", controller.getTitle(context, "kept", 3));
        assertNull(controller.getTitle(context, null, 9));
        // A fresh detail leaves isPay at its default and so yields the wait-pay string. Only once
        // isPay is 1 does payStatusTitle come back.
        assertEquals(context.getString(R.string.hh_main_trip_end_order_wait_pay), controller.getPayText(new TripEndDetail()));
        TripEndDetail paid = new TripEndDetail();
        paid.isPay = 1;
        paid.payStatusTitle = "settled";
        assertEquals("settled", controller.getPayText(paid));

        // Both calls start from scene 2. Statuses 7 and 11 give 3, while 7 and 4 keep 2, so the
        // result depends on the order statuses. A null detail also keeps 2.
        assertEquals(3, controller.resolveScene(2, detail(7, 11)));
        assertEquals(2, controller.resolveScene(2, detail(7, 4)));
        assertEquals(2, controller.resolveScene(2, null));
    }

    @Test
    public void infoFindsOrderAndStatus() {
        TripEndInfo info = new TripEndInfo();
        // With no detail set, status reads -1 and the lookup is false, so neither call fails on
        // the missing detail.
        assertEquals(-1, info.getStatus());
        assertFalse(info.hasOrder("o1"));
        info.setTripEndDetail(detail(7, 11));
        // o1 is found because the helper numbered the second order o1, while o9 was never added.
        assertTrue(info.hasOrder("o1"));
        assertFalse(info.hasOrder("o9"));
        // Adding orders does not set the detail's own status, so -1 remains until that field is
        // written below.
        assertEquals(-1, info.getStatus());
        info.getTripEndDetail().status = 5;
        assertEquals(5, info.getStatus());
    }

    @Test
    public void finalDetailPostsParamsAndAnswersOnMain() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // An errno of 0 is the answer the callback must see as a success.
            server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
            // Must run before the request is built so that it goes to this server.
            ServingNet.useHost(server);
            AtomicReference<Object> result = new AtomicReference<>();
            new TripEndBiz().requestFinalDetail("o1", "t1", true, false, new NetRequestCallback<NTripDetailResponse>() {
                @Override
                public void onReceiveResponse(String url, NTripDetailResponse response) {
                    // The response is kept only when it arrives on the main looper. Otherwise a
                    // marker string is stored and the instanceof check fails.
                    result.set(Looper.myLooper() == Looper.getMainLooper() ? response : "off main");
                }

                @Override
                public void onReceiveError(String url, BaseNetResponse response) {
                    // An error stores the BaseNetResponse, which ends the wait but fails the
                    // instanceof check.
                    result.set(response);
                }
            });

            assertTrue(ServingNet.await(result) instanceof NTripDetailResponse);
            // Waits up to five seconds and gives null if no request arrived.
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("/dGetOrderFinalDetail/index", request.getPath());
            // The form body is appended as a query to a dummy URL so HttpUrl decodes the pairs.
            // The booleans true and false are expected as "1" and "0".
            HttpUrl form = HttpUrl.get("http://x/?" + request.getBody().readUtf8());
            assertEquals("o1", form.queryParameter("oid"));
            assertEquals("t1", form.queryParameter("travel_id"));
            assertEquals("1", form.queryParameter("is_final"));
            assertEquals("0", form.queryParameter("for_cancel"));
            // Only the presence of the location and city fields is checked, not their values.
            assertTrue(form.queryParameterNames().containsAll(java.util.List.of("lat", "lng", "city_id")));
        }
    }

    @Test
    public void dBanGoesToServicePathWithChannel() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
            ServingNet.useHost(server);
            AtomicReference<Object> result = new AtomicReference<>();
            new TripEndBiz().requestDBan("o1", new NetRequestCallback<DBanResponse>() {
                @Override
                public void onReceiveResponse(String url, DBanResponse response) {
                    result.set(response);
                }

                @Override
                public void onReceiveError(String url, BaseNetResponse response) {
                    result.set(response);
                }
            });

            assertTrue(ServingNet.await(result) instanceof DBanResponse);
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            // This request uses a longer service path than the final-detail request. ban_channel
            // is expected to be 8, with oid, appid and token sent alongside.
            assertEquals("/gulfstream/iapetos/service/dBan", request.getPath());
            HttpUrl form = HttpUrl.get("http://x/?" + request.getBody().readUtf8());
            assertEquals("8", form.queryParameter("ban_channel"));
            assertTrue(form.queryParameterNames().containsAll(java.util.List.of("oid", "appid", "token")));
        }
    }
}
