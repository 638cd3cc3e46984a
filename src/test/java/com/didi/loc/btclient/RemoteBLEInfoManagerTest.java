/*
 * Drives RemoteBLEInfoManager through three recorder-info requests against a MockWebServer whose
 * address is stored as base_host in the host_config preferences. Without a user, the request fails
 * with -4. With a user set, the first queued reply (code 200) is saved together with the driver id
 * and sets the recorder state to HAVE_RECORDER. The next reply (code 471) fails with -2 and sets
 * NONE_RECORDER. Answers are appended in order, so each index belongs to one request.
 */
package com.didi.loc.btclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.didi.loc.btclient.btinfo.RecoderInfoResponse.RemoteBLEInfo;
import com.didi.loc.btclient.btinfo.RemoteBLEInfoManager;
import com.didichuxing.bigdata.dp.locsdk.common.LocSdkUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class RemoteBLEInfoManagerTest {
    private final MockWebServer server = new MockWebServer();
    private final List<Object> answers = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        // LocSdkUser is reached through getInstance, so the user a test sets is reset to empty
        // strings to keep it from leaking into other tests.
        LocSdkUser.getInstance().setUser("", "", "");
        server.shutdown();
    }

    /**
     * Idles the main looper, whose handler was given to init, and sleeps 10 ms per round until one
     * new answer arrives. It gives up after 500 rounds, which leaves the answers unchanged so the
     * next assertion fails.
     */
    private void request() throws InterruptedException {
        int before = answers.size();
        RemoteBLEInfoManager.getInstance().requestRecorderInfo(new RemoteBLEInfoManager.InfoCallback() {
            @Override
            public void onSuccess(RemoteBLEInfo info) {
                answers.add(info);
            }

            @Override
            public void onFailure(int errno, Bundle ext) {
                answers.add(errno);
            }
        });
        for (int i = 0; i < 500 && answers.size() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void recorderInfoIsFetchedSavedAndFlagged() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"deviceId\":\"D1\",\"mac\":\"AA:BB\",\"sign\":\"s\"}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":471}"));
        server.start();
        app.getSharedPreferences("host_config", Context.MODE_PRIVATE).edit()
                .putString("base_host", server.url("/").toString()).commit();
        RemoteBLEInfoManager manager = RemoteBLEInfoManager.getInstance();
        manager.init(app, new Handler(Looper.getMainLooper()));
        assertEquals(BTInfoHelper.DriverRecorderState.UNKNOWN, BTInfoHelper.getRecorderState());

        request();
        assertEquals(List.of(-4), answers);

        LocSdkUser.getInstance().setUser("d1", "P123", "tok");
        request();
        // takeRequest returns the first request the server received. That is this one, because the
        // user-less request failed without reaching the server.
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("driverId=d1") && body.contains("plateNumber=P123") && body.contains("passportToken=tok"));
        RemoteBLEInfo saved = manager.getRemoteBLEInfo();
        assertEquals("AA:BB", saved.mac);
        assertEquals("d1", saved.driverId);
        assertEquals(BTInfoHelper.DriverRecorderState.HAVE_RECORDER, BTInfoHelper.getRecorderState());

        request();
        assertEquals(-2, answers.get(2));
        assertEquals(BTInfoHelper.DriverRecorderState.NONE_RECORDER, BTInfoHelper.getRecorderState());
    }
}
