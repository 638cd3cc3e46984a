/*
 * Runs the SFC network callbacks and request blocks against a local MockWebServer and checks what
 * reaches the view models and blocks. setUp starts the server and stores its address as base_host
 * in the host_config preferences. The choose order page test depends on that entry, since it
 * passes no host. Each test enqueues JSON bodies, which the server hands out in order. Results
 * arrive off the test thread, so await polls while idling the main looper, where LiveData and
 * toast work is posted.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.didi.sdk.business.core.sfc.chooseorder.api.SFCChooseOrderBiz;
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCChooseOrderResponse;
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SfcHandlersTest {

    private final MockWebServer server = new MockWebServer();
    private String host;

    @Before
    public void setUp() throws Exception {
        server.start();
        // The root URL ends with a slash. The regex strips only that trailing slash, leaving
        // scheme, host and port in host.
        host = server.url("").toString().replaceAll("/$", "");
        // commit() writes synchronously, so the entry exists before any test sends a request.
        RuntimeEnvironment.getApplication().getSharedPreferences("host_config", Context.MODE_PRIVATE).edit()
                .putString("base_host", host).commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 250 rounds of 20 ms, about 5 seconds, idling the main looper each round so
     * posted callbacks run. The final assert fails the test if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void businessAreaSuccessFillsLiveDataAndErrnoShowsErrmsg() throws Exception {
        SFCMatchOrderListViewModel model = new SFCMatchOrderListViewModel();
        // The first request gets a success with one area, and the second gets errno 3 with errmsg.
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"business_area\":[\"A\"]}}"));
        server.enqueue(new MockResponse().setBody("{\"errno\":3,\"errmsg\":\"no area\"}"));
        NetParam param = new NetParam.Builder().api("area").host(host).build();

        NetRequestManager.getInstance().request(param, new BusinessAreaCallback(model));
        await(() -> model.getBusinessAreaData().getValue() != null);
        assertEquals(List.of("A"), model.getBusinessAreaData().getValue());

        // The second callback on the same model sees errno 3. It must toast errmsg and leave the
        // earlier area list as it was.
        NetRequestManager.getInstance().request(param, new BusinessAreaCallback(model));
        await(() -> "no area".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("A"), model.getBusinessAreaData().getValue());
    }

    @Test
    public void orderListErrnoGoesToErrorWithItsType() throws Exception {
        SFCMatchOrderListViewModel model = new SFCMatchOrderListViewModel();
        // The body has errno 5 and no data, and the callback is built with type 2. The error
        // pair's first value must be 2 while the list data stays null.
        server.enqueue(new MockResponse().setBody("{\"errno\":5}"));
        NetRequestManager.getInstance().request(new NetParam.Builder().api("list").host(host).build(),
                new SfcOrderListCallback(model, 2));
        await(() -> model.getOrderListError().getValue() != null);
        assertEquals(Integer.valueOf(2), model.getOrderListError().getValue().getFirst());
        assertNull(model.getOrderListData().getValue());
    }

    @Test
    public void strivedOrderCheckTellsBlockErrnoZero() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        List<Boolean> results = new ArrayList<>();
        // The block reports a boolean through a Kotlin function, so the Java lambda returns
        // Unit.INSTANCE.
        StriveOrderCheckBlock block = new StriveOrderCheckBlock("o1", ok -> {
            results.add(ok);
            return kotlin.Unit.INSTANCE;
        });
        // runBlocking lets plain Java drive the suspend invoke by passing the continuation. The
        // result can still arrive later, hence the await.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> block.invoke(cont));
        await(() -> !results.isEmpty());
        assertEquals(List.of(true), results);
        // The request body must carry the order id as oid=o1. It is taken after the result
        // arrived, so it is already recorded.
        assertTrue(server.takeRequest(1, TimeUnit.SECONDS).getBody().readUtf8().contains("oid=o1"));
    }

    @Test
    public void travelStatusReachesBlock() throws Exception {
        // With errno 0 and status 4, the block must get ok true and 4 as its first two arguments.
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"travel_status\":{\"status\":4}}"));
        List<Object> results = new ArrayList<>();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                CheckTravelStatusBlockKt.runCheckTravelStatus("t1", (ok, status, msg) -> {
                    results.add(ok);
                    results.add(status);
                    return kotlin.Unit.INSTANCE;
                }, cont));
        await(() -> !results.isEmpty());
        assertEquals(List.of(true, 4), results);
    }

    @Test
    public void chooseOrderPageSendsTravelAndLocation() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        // Both callback methods are empty because only the outgoing request is checked.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                SFCChooseOrderBiz.INSTANCE.getSfcChooseOrderPage("t9", new NetRequestCallback<SFCChooseOrderResponse>() {
                    @Override
                    public void onReceiveResponse(String url, SFCChooseOrderResponse response) {
                    }

                    @Override
                    public void onReceiveError(String url, BaseNetResponse response) {
                    }
                }, cont));
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // Path and body are joined so a field passes whether it travels in the query or the body.
        // The joined text doubles as the failure message.
        String body = request.getPath() + " " + request.getBody().readUtf8();
        assertTrue(body, body.contains("dGetSfcChooseOrderPage"));
        // city_id, lat and lng are checked for presence only, not value.
        assertTrue(body, body.contains("travel_id=t9") && body.contains("city_id=")
                && body.contains("lat=") && body.contains("lng="));
    }

    @Test
    public void indexUpdatesOnlyWhenChangedAndAnErrnoClearsIt() {
        Gson gson = new Gson();
        SFCHomeViewModel model = new SFCHomeViewModel();
        // Responses are parsed with Gson and passed straight to the callback with a null url, so
        // no server is used. Idling runs the posted state update.
        new SfcIndexCallback(model).onReceiveResponse(null,
                gson.fromJson("{\"errno\":0,\"data\":{\"a\":1}}", SFCIndexResponse.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, model.getState().getIndex().getAsJsonObject().get("a").getAsInt());

        // With the state LiveData set to null, the same index again must not post a new state. A
        // value that stays null shows the unchanged index was skipped.
        model.getStateLiveData().setValue(null);
        new SfcIndexCallback(model).onReceiveResponse(null,
                gson.fromJson("{\"errno\":0,\"data\":{\"a\":1}}", SFCIndexResponse.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(model.getStateLiveData().getValue());

        // An errno response must clear the stored index and set loading to true.
        new SfcIndexCallback(model).onReceiveResponse(null, gson.fromJson("{\"errno\":2}", SFCIndexResponse.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(model.getState().getIndex());
        assertEquals(Boolean.TRUE, model.getLoadingLiveData().getValue());
    }
}
