/*
 * Stand-in for the outside number-auth gateway SDK (carrier one-key login). There is no carrier
 * gateway here: the environment is unavailable and each request fails, unless a test's own call
 * sets the environment, the masked phone or the token answer. Answers come on the main looper,
 * as the SDK's do, so a request is still running until the looper runs.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;

public class PhoneNumberAuthHelper {

    private static final String UNAVAILABLE = "{\"code\":\"-1\",\"msg\":\"no carrier gateway\"}";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private String authSdkInfo;
    private boolean envAvailable;
    private LoginPhoneInfo loginPhone;
    private String tokenResult;

    private PhoneNumberAuthHelper() {
    }

    public static PhoneNumberAuthHelper getInstance(Context context) {
        // Each call builds a new helper here and ignores the context, so what a test sets with
        // setEnvAvailable, setLoginPhone or setTokenResult holds only on that one instance; the
        // SDK's getInstance hands back one shared helper.
        return new PhoneNumberAuthHelper();
    }

    public void setAuthSDKInfo(String info) {
        authSdkInfo = info;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public boolean checkEnvAvailable() {
        return envAvailable;
    }

    public void getLoginMaskPhone(int timeoutMs, final OnLoginPhoneListener listener) {
        final LoginPhoneInfo phone = loginPhone;
        main.post(() -> {
            if (phone != null) {
                listener.onGetLoginPhone(phone);
            } else {
                listener.onGetFailed(UNAVAILABLE);
            }
        });
    }

    public void getLoginToken(int timeoutMs, final TokenResultListener listener) {
        final String result = tokenResult;
        main.post(() -> {
            if (result != null) {
                listener.onTokenSuccess(result);
            } else {
                listener.onTokenFailed(UNAVAILABLE);
            }
        });
    }

    /** Sets what the gateway answers; a test's own call. */
    public void setEnvAvailable(boolean available) {
        envAvailable = available;
    }

    /** Sets the masked phone the gateway answers; a test's own call. */
    public void setLoginPhone(LoginPhoneInfo phone) {
        loginPhone = phone;
    }

    /** Sets the token answer (the gateway's JSON); a test's own call. */
    public void setTokenResult(String json) {
        tokenResult = json;
    }
}
