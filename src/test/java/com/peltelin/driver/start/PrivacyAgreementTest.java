/*
 * Drives the AgreementService found by TypeRef.loadServices through each outcome. Callback names
 * are recorded in calls so every test can assert their exact order. Signing goes to a
 * MockWebServer whose address is saved as biz_api_host in the host_config preferences. Signing
 * answers off the test thread, so awaitCalls and the dialog loop idle the main looper until the
 * expected callbacks or state appear. Tests that need a foreground activity build MainActivity
 * first.
 */
package com.peltelin.driver.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.didi.sdk.business.api.AgreementService;
import com.peltelin.driver.AppStart;
import com.peltelin.driver.R;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.other.privacy.PrivacyManager;
import com.peltelin.driver.ui.PrivacyDialog;
import com.peltelin.driver.ui.PrivacyProtocolRejectedHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import reflect.TypeRef;

/** The agreement request: asked at start, dialog, link, agree, refuse, and signing at once. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementTest {

    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    private final AgreementService.Callback callback = new AgreementService.Callback() {
        @Override
        public void onShown() {
            calls.add("shown");
        }

        @Override
        public void onAgreed() {
            calls.add("agreed");
        }

        @Override
        public void onRefused() {
            calls.add("refused");
        }

        @Override
        public void onFailed() {
            calls.add("failed");
        }
    };

    private static AgreementService service() {
        return TypeRef.loadServices(AgreementService.class).iterator().next();
    }

    /**
     * The agreed flag picks the path. False shows the dialog, while true signs at once with no
     * dialog, as the tests below show.
     */
    private static AgreementService.Protocol protocol(boolean agreed) {
        AgreementService.Protocol protocol = new AgreementService.Protocol();
        protocol.agreed = agreed;
        protocol.scene = 3;
        protocol.docId = "d1";
        protocol.title = "Terms";
        protocol.linkText = "Read";
        protocol.linkUrl = "http://localhost/terms";
        return protocol;
    }

    private static MockWebServer server(String body) throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(body));
        server.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("host_config", Context.MODE_PRIVATE).edit()
                .putString("biz_api_host", server.url("/").toString().replaceAll("/$", "")).commit();
        return server;
    }

    /**
     * Runs up to 250 rounds of 20 ms, about five seconds, idling the main looper each time so
     * callbacks posted there run. On timeout it returns quietly and leaves the assertion to fail.
     */
    private void awaitCalls(int count) throws InterruptedException {
        for (int i = 0; i < 250 && calls.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void dialogLinkOpensAndAgreeSignsThenCloses() throws Exception {
        MockWebServer server = server("{\"errno\":0}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Unagreed, so the dialog opens with the protocol's title and onShown fires.
        service().requestAgreement(protocol(false), callback);
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        assertEquals("Terms", dialog.titleView.getText().toString());
        dialog.findViewById(R.id.link_hint).performClick();
        // Tapping the link starts an activity whose data is the protocol's link URL.
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://localhost/terms", link.getDataString());

        dialog.findViewById(R.id.btn_agree).performClick();
        // Agreeing signs over the network, so the test waits for the second callback.
        awaitCalls(2);

        assertEquals(List.of("shown", "agreed"), calls);
        assertFalse(dialog.isShowing());
        // The sign request body carries the protocol's document id.
        assertTrue(server.takeRequest().getBody().readUtf8().contains("doc_id=d1"));
        server.shutdown();
    }

    @Test
    public void startAsksConsentBeforeHomePromptsAndNotAgainOnceAgreed() throws Exception {
        MockWebServer server = server("{\"errno\":0}");
        // Launching without agreement shows the app's own privacy dialog before any permission is
        // requested.
        Activity home = AppStart.launch();
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.hh_main_privacy_title), dialog.titleView.getText().toString());
        assertNull(shadowOf(home).getLastRequestedPermission());

        dialog.findViewById(R.id.btn_agree).performClick();
        // Waits up to about five seconds for the dialog to close after signing.
        for (int i = 0; i < 250 && dialog.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue(PrivacyManager.getInstance().isPrivacyAgreed());
        assertNotNull(shadowOf(home).getLastRequestedPermission());
        // Counting the shown dialogs before a second launch proves that, once agreed, no new
        // dialog appears.
        int shown = ShadowDialog.getShownDialogs().size();
        AppStart.launch();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        server.shutdown();
    }

    @Test
    public void refusingAtStartLeadsToRejectedHome() {
        Activity home = AppStart.launch();

        // Disagreeing opens the rejected home and finishes the launched activity, and privacy
        // stays unagreed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();

        assertEquals(PrivacyProtocolRejectedHomeActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertFalse(PrivacyManager.getInstance().isPrivacyAgreed());
    }

    @Test
    public void disagreeRefuses() {
        Robolectric.buildActivity(MainActivity.class).setup();

        service().requestAgreement(protocol(false), callback);
        // Refusal reports shown and then refused straight away, with no waiting.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();

        assertEquals(List.of("shown", "refused"), calls);
    }

    @Test
    public void agreedProtocolSignsAtOnceAndAFailedSignFails() throws Exception {
        // An errno of 1 makes signing fail.
        MockWebServer server = server("{\"errno\":1}");
        Robolectric.buildActivity(MainActivity.class).setup();

        // Already agreed, so there is no dialog and no onShown, only the failed sign.
        service().requestAgreement(protocol(true), callback);
        awaitCalls(1);

        assertEquals(List.of("failed"), calls);
        server.shutdown();
    }

    @Test
    public void noActivityFails() {
        // No activity was built, so the request fails at once.
        service().requestAgreement(protocol(false), callback);

        assertEquals(List.of("failed"), calls);
    }
}
