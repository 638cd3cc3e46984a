/*
 * Tests AliOneKeyLogin with the auth helper returned by ensureAuthHelper, whose phone info and
 * token result each test sets directly. preGetPhoneInfo must cache a phone model before login can
 * proceed. login then trades that model for a token and reports a result code: 0 when a token
 * comes back, 1 when none is set. A number used for one login is not reused, so the next login
 * depends on a fresh fetch.
 */
package com.didi.onekeylogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.didi.thirdpartylogin.base.ThirdPartyLoginListener;
import com.didi.thirdpartylogin.base.model.ThirdPartyLoginResp;
import com.didi.thirdpartylogin.base.onekey.OnGetPhoneListener;
import com.didi.thirdpartylogin.base.onekey.OneKeyPhoneModel;
import com.didi.thirdpartylogin.base.onekey.RequestOneKeyScene;
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** One-tap login: the masked phone is fetched and cached, then traded for a token. */
@RunWith(RobolectricTestRunner.class)
public class AliOneKeyLoginTest {

    /**
     * Every listener callback appends a tagged string here, so the order of callbacks is checked
     * as one list or one joined string.
     */
    private final List<String> calls = new ArrayList<>();
    private final AliOneKeyLogin login = new AliOneKeyLogin(RuntimeEnvironment.getApplication(), "info");

    @Test
    public void unavailableGatewayIsNotSupported() {
        // Nothing is set on the helper here, and a fresh instance reports no support.
        assertFalse(login.isSupport());
    }

    @Test
    public void fetchesPhoneThenLogsInWithToken() {
        login.ensureAuthHelper().setLoginPhone(new LoginPhoneInfo("138****0000", "CMCC", "p", "u"));
        login.ensureAuthHelper().setTokenResult("{\"token\":\"t\"}");

        login.preGetPhoneInfo(phoneListener());
        // Both requests are made before idling, and the assertions expect the first to fail and
        // only the second to return the masked number.
        login.preGetPhoneInfo(phoneListener());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.get(0).startsWith("failed:"));
        assertEquals("success:138****0000", calls.get(1));
        assertTrue(login.hasPhoneModel());

        calls.clear();
        login.login(new Activity(), loginListener());
        shadowOf(Looper.getMainLooper()).idle();
        // The token callback comes before onResult, and the result code is 0.
        assertEquals("token:t result:0", String.join(" ", calls));
    }

    @Test
    public void tokenFailureReportsFailureThenCodeOne() {
        login.ensureAuthHelper().setLoginPhone(new LoginPhoneInfo("138****0000", "CMCC", "p", "u"));
        login.preGetPhoneInfo(phoneListener());
        shadowOf(Looper.getMainLooper()).idle();
        calls.clear();

        // No token result was set in this test, so login reports onFailure and then onResult with
        // code 1.
        login.login(new Activity(), loginListener());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("failure result:1", String.join(" ", calls));
    }

    @Test
    public void usedNumberIsFetchedAgainBeforeTheNextToken() {
        login.ensureAuthHelper().setLoginPhone(new LoginPhoneInfo("138****0000", "CMCC", "p", "u"));
        login.ensureAuthHelper().setTokenResult("{\"token\":\"t\"}");
        login.preGetPhoneInfo(phoneListener());
        shadowOf(Looper.getMainLooper()).idle();
        login.login(new Activity(), loginListener());
        shadowOf(Looper.getMainLooper()).idle();
        calls.clear();

        // Clearing the helper's phone makes a refetch fail. login then ends in a lone onFailure
        // with no result callback, which shows the model cached for the first login was not used
        // again.
        login.ensureAuthHelper().setLoginPhone(null);
        login.login(new Activity(), loginListener());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[failure]", calls.toString());
    }

    private OnGetPhoneListener phoneListener() {
        return new OnGetPhoneListener() {
            @Override
            public void onSuccess(OneKeyPhoneModel phoneModel) {
                calls.add("success:" + phoneModel.getPhone());
            }

            @Override
            public void onFailed(String error) {
                calls.add("failed:" + error);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public RequestOneKeyScene getScene() {
                return RequestOneKeyScene.SCENE_ONE_KEY_ENTER_PAGE;
            }
        };
    }

    private ThirdPartyLoginListener loginListener() {
        return new ThirdPartyLoginListener() {
            @Override
            public void onTokenSuccess(String token, String phone) {
                calls.add("token:" + token);
            }

            @Override
            public void onFailure(Exception e) {
                calls.add("failure");
            }

            @Override
            public void onResult(ThirdPartyLoginResp resp) {
                calls.add("result:" + resp.getResultCode());
            }
        };
    }
}
