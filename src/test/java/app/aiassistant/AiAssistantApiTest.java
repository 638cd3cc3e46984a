/*
 * Robolectric tests for the assistant API and its tracking. The setup starts a local MockWebServer
 * and writes the "host_config" preferences so both API base URLs point at it. Each request test
 * queues one canned reply, waits on the Future the API call returns, and then checks the method,
 * path and form body the server received. The tracking test reads the newest recorded analytics
 * events to check attribute values produced from null arguments.
 */
package app.aiassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import ai.omega.AiAssistantOmegaUtil;

import com.didi.sdk.business.core.ai_assistant.model.AiHistoryResponse;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didichuxing.omega.sdk.Omega;
import com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantOmegaUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AiAssistantApiTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointHostsAtServer() throws Exception {
        server.start();
        // The preferences are written after start because the host and port exist only once the
        // server is bound; the two keys serve different base URLs, one a bare host and one with a
        // path.
        RuntimeEnvironment.getApplication().getSharedPreferences("host_config", Context.MODE_PRIVATE).edit()
                .putString("biz_api_host", "http://" + server.getHostName() + ":" + server.getPort())
                .putString("api_v1_driver_url", server.url("/driver/v1/").toString())
                .commit();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void historyPostsToTheAgentPathWithLocationAndMaxNum() throws Exception {
        // The reply only needs to parse as a success, because the test checks the outgoing request
        // and not the callbacks.
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        Future<?> sent = (Future<?>) AiAssistantApi.INSTANCE.requestHistory(new NetRequestCallback<AiHistoryResponse>() {
            @Override
            public void onReceiveResponse(String url, AiHistoryResponse response) {
            }

            @Override
            public void onReceiveError(String url, BaseNetResponse response) {
            }
        });
        // Waiting on the returned Future ensures the request has been sent before takeRequest
        // reads it; a request that never finishes fails here after 5 s.
        sent.get(5, TimeUnit.SECONDS);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/biz-api/v2/agent/dSessionDialogueHistoryList", request.getPath());
        String body = request.getBody().readUtf8();
        // Only the presence of each key is checked, except max_num, whose value must be 20; the
        // body is the failure message so a miss shows what was sent.
        for (String key : new String[]{"city_id=", "lat=", "lng=", "max_num=20"}) {
            assertTrue(body, body.contains(key));
        }
    }

    @Test
    public void switchUsesTheDriverV1Url() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        ((Future<?>) AiAssistantApi.INSTANCE.switchAssistant("{}", "s", "d", null)).get(5, TimeUnit.SECONDS);

        assertEquals("/driver/v1/dAssistantSwitch/index", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void trackingSendsMicClickAndDropsAMissingOrderId() {
        AiAssistantOmegaUtil.INSTANCE.trackMicClick(true, null);
        VoiceAssistantOmegaUtil.trackCardSwitch(null);

        List<Omega.Event> events = Omega.recentEvents();
        // The two events are read from the end of the list in call order, so the mic event is
        // second to last and the card event is last.
        Omega.Event mic = events.get(events.size() - 2);
        assertEquals("hh_ai_dialog_mic_ck", mic.getEventId());
        // A null session argument is recorded as an empty string, and true is recorded as the
        // integer 1.
        assertEquals("", mic.getAllAttrs().get("session_id"));
        assertEquals(1, mic.getAllAttrs().get("is_per_mic"));
        Omega.Event card = events.get(events.size() - 1);
        assertEquals("hh_voice_assistant_card_sw", card.getEventId());
        // A null order id leaves the key out entirely instead of storing an empty value.
        assertFalse(card.getAllAttrs().containsKey("order_id"));
    }
}
