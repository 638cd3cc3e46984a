/*
 * Adapts the gateway auth SDK's PhoneNumberAuthHelper to the AbsOneKeyLogin contract for one-tap
 * phone login. One helper, created lazily by ensureAuthHelper, serves every entry point.
 * preGetPhoneInfo asks it for a masked phone number and caches the result in phoneModel, and login
 * turns that state into a token through requestToken. The inherited gettingPhone flag blocks a
 * second prefetch while one is pending, and isPhoneUse records that a token was issued, so the
 * next login fetches a fresh number first. Each success and failure path reports tracking events
 * with the elapsed milliseconds.
 */
package com.didi.onekeylogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.didi.thirdpartylogin.base.OneKey;
import com.didi.thirdpartylogin.base.ThirdPartyLoginListener;
import com.didi.thirdpartylogin.base.ThirdTrackUtil;
import com.didi.thirdpartylogin.base.model.ThirdPartyLoginResp;
import com.didi.thirdpartylogin.base.onekey.AbsOneKeyLogin;
import com.didi.thirdpartylogin.base.onekey.OnGetPhoneListener;
import com.didi.thirdpartylogin.base.onekey.OneKeyPhoneModel;
import com.didi.thirdpartylogin.base.onekey.RequestOneKeyScene;
import com.mobile.auth.gatewayauth.OnLoginPhoneListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;
import com.mobile.auth.gatewayauth.model.TokenRet;

public class AliOneKeyLogin extends AbsOneKeyLogin {

    public static final String LOG_PREFIX = "OneKeyAliLoginHelper->";
    /**
     * Passed as the timeout to both getLoginMaskPhone and getLoginToken.
     */
    public static final int TIMEOUT_MS = 10000;

    public static final String STATUS_KEY = "onekeystatus";
    public static final String EVER_INIT_FAILURE = "EVER_INIT_FAILURE";

    public static final String ONE_LOGIN_INIT_TIMES = "init_cost";

    /**
     * Handed to setAuthSDKInfo only when the helper is first created, so changing it later does
     * not reach an existing helper.
     */
    public String authSdkInfo;
    /**
     * Stays null if getInstance returns null, so the next ensureAuthHelper call tries to create it
     * again.
     */
    public PhoneNumberAuthHelper authHelper;
    /**
     * Receives only onComplete after each finished prefetch, separate from the per-call callback;
     * release sets it back to null.
     */
    public OnGetPhoneListener phoneListener;
    public SharedPreferences preferences;

    /**
     * Set true once a token has been handed out and reset to false by each successful prefetch;
     * login reads it to decide whether a new number must be fetched before another token is
     * requested.
     */
    public boolean isPhoneUse;

    /**
     * Holds the application context instead of the caller's context, so this long-lived object
     * does not keep an Activity alive.
     */
    public Context context;

    public AliOneKeyLogin(Context mContext, String authInfo) {
        this(mContext, authInfo, false);
    }

    /**
     * The icon is assigned before the optional prefetch, and the five-argument constructor
     * overrides it afterwards. The prefetch callback does nothing, so its only effects are filling
     * phoneModel and reporting under SCENE_ONE_KEY_INIT.
     */
    public AliOneKeyLogin(Context mContext, String authInfo, boolean prefetchOnInit) {
        super("");
        this.context = mContext.getApplicationContext();
        this.iconRes = R.drawable.one_key_ali_login_image_icon;
        authSdkInfo = authInfo;
        this.prefetchOnInit = prefetchOnInit;
        if (prefetchOnInit) {
            preGetPhoneInfo(new OnGetPhoneListener() {
                @Override
                public void onSuccess(OneKeyPhoneModel phoneModel) {

                }

                @Override
                public void onFailed(String error) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public RequestOneKeyScene getScene() {
                    return RequestOneKeyScene.SCENE_ONE_KEY_INIT;
                }
            });
        }
    }

    /**
     * Delegates first, so any init prefetch has already started before the custom icon and button
     * text are applied.
     */
    public AliOneKeyLogin(Context mContext, String authInfo, boolean prefetchOnInit, @DrawableRes int icon, String buttonText) {
        this(mContext, authInfo, prefetchOnInit);
        this.iconRes = icon;
        this.buttonText = buttonText;
    }

    @Override
    public boolean hasPhoneModel() {
        return phoneModel != null;
    }

    @Override
    public OneKey getOneKey() {
        return OneKey.CHANNEL_ONE_KEY_ALI;
    }

    @Override
    public int getChannelId() {
        return super.getChannelId();
    }

    @Override
    public String getSupplier() {
        return "oneKeyAli";
    }

    /**
     * Answers synchronously when a model is cached. Otherwise the listener hears back
     * asynchronously through preGetPhoneInfo, or at once through onFailed if a fetch is already
     * running.
     */
    @Override
    public void getPhone(OnGetPhoneListener phoneListener) {
        if (phoneModel != null) {
            phoneListener.onSuccess(phoneModel);
        } else {
            preGetPhoneInfo(phoneListener);
        }
    }

    @Override
    public void setPhoneListener(OnGetPhoneListener phoneListener) {
        this.phoneListener = phoneListener;
    }

    @Override
    public void preGetPhoneInfo(final OnGetPhoneListener phoneCallback) {
        log("preGetPhoneInfo");
        // Times ensureAuthHelper on its own so that the helper's creation cost on the first call
        // is reported as init_cost on both prefetch events.
        final long initAuthHelper = System.currentTimeMillis();
        PhoneNumberAuthHelper phoneNumberAuthHelper = ensureAuthHelper();
        final long authHelperElapse = System.currentTimeMillis() - initAuthHelper;
        log("getPhoneNumberAuthHelper cost : " + authHelperElapse);
        // A missing helper or a request already in flight goes to the else branch, which fails the
        // new callback immediately instead of queuing it; the pending request's callback is
        // unaffected.
        if (phoneNumberAuthHelper != null && !gettingPhone) {
            gettingPhone = true;
            final long startTime = System.currentTimeMillis();
            phoneNumberAuthHelper.getLoginMaskPhone(TIMEOUT_MS, new OnLoginPhoneListener() {
                @Override
                public void onGetLoginPhone(LoginPhoneInfo loginPhoneInfo) {
                    // For example, with startTime 1000 and this callback arriving at 1850, elapse
                    // is 850 and is reported as cost.
                    long elapse = System.currentTimeMillis() - startTime;
                    // Overwrites the cache; a null LoginPhoneInfo makes buildPhoneModel return
                    // null, which leaves hasPhoneModel false.
                    phoneModel = buildPhoneModel(loginPhoneInfo);
                    log("preGetPhoneInfo success cost " + elapse);
                    if (phoneCallback != null) {
                        phoneCallback.onSuccess(phoneModel);
                    }
                    // onComplete goes to the shared listener rather than to phoneCallback, so both
                    // are notified from one fetch.
                    if (phoneListener != null) {
                        phoneListener.onComplete();
                    }
                    // Clearing gettingPhone re-enables prefetching, and clearing isPhoneUse marks
                    // the fresh number as not yet spent on a token.
                    gettingPhone = false;
                    isPhoneUse = false;
                    // prefetch_number_state is 0 here and 1 on the failure path; prenumber_scene
                    // falls back to 0 when there is no callback.
                    new ThirdTrackUtil("pub_passport_prenumber_bt")
                        .put("prenumber_scene", phoneCallback != null ? phoneCallback.getScene().getValue() : 0)
                        .put("cost", elapse)
                        .put("prefetch_number_state", 0).report(AliOneKeyLogin.this);

                    new ThirdTrackUtil("pub_one_key_get_phone_result_bt")
                        .put("phone_result", "success")
                        .report(AliOneKeyLogin.this);

                    new ThirdTrackUtil("pub_one_click_login_prefetch_numberok_sw", "elapse")
                            .put("prefetch_number", 1)
                            .put("cost", elapse)
                            .put("supplier", getSupplier())
                            .put("pre_state", 0)
                            .put("scene", phoneCallback != null && phoneCallback.getScene() != null ? phoneCallback.getScene().getValue() : 0)
                            .put("woater", true)
                            .put("event", "passport_prenumber_el")
                            .put(ONE_LOGIN_INIT_TIMES, authHelperElapse)
                            .report(AliOneKeyLogin.this);
                }

                @Override
                public void onGetFailed(String error) {
                    long elapse = System.currentTimeMillis() - startTime;
                    log("preGetPhoneInfo fail:" + error);
                    if (phoneCallback != null) {
                        // The "ali:" prefix tags the error with this channel before it reaches the
                        // caller.
                        phoneCallback.onFailed("ali:" + error);
                    }
                    if (phoneListener != null) {
                        phoneListener.onComplete();
                    }

                    // phoneModel is left untouched, so a number cached by an earlier success stays
                    // usable after a failed refresh.
                    gettingPhone = false;

                    // The error string is parsed as SDK JSON to extract its code; if parsing
                    // yields null, "unKnown" is reported instead.
                    TokenRet tokenRet = TokenRet.fromJson(error);
                    String code = tokenRet != null ? tokenRet.getCode() : "unKnown";
                    new ThirdTrackUtil("pub_passport_prenumber_bt")
                            .put("prenumber_scene", phoneCallback != null ? phoneCallback.getScene().getValue() : 0)
                            .put("cost", elapse)
                            .put("prefetch_number_state", 1).report(AliOneKeyLogin.this);

                    new ThirdTrackUtil("pub_one_key_get_phone_result_bt")
                        .put("phone_result", code)
                        .report(AliOneKeyLogin.this);

                    new ThirdTrackUtil("pub_one_click_login_prefetch_numberwrg_sw", "elapse")
                            .put("errno", code)
                            .put("prefetch_number", 1)
                            .put("cost", elapse)
                            .put("supplier", getSupplier())
                            .put("pre_state", 1)
                            .put("scene", phoneCallback != null && phoneCallback.getScene() != null ? phoneCallback.getScene().getValue() : 0)
                            .put("woater", true)
                            .put("event", "passport_prenumber_el")
                            .put(ONE_LOGIN_INIT_TIMES, authHelperElapse)
                            .report(AliOneKeyLogin.this);
                }
            });
        } else {
            log("mPhoneNumberAuthHelper init failure");
            if (phoneCallback != null) {
                phoneCallback.onFailed("ali phoneNumberAuthHelper is null or isGettingPhone");
            }
        }
    }

    @Override
    public boolean isSupport() {
        // Creates the helper if needed. A missing helper returns false without reporting, while
        // every completed environment check reports either the check or the checkwrg event.
        PhoneNumberAuthHelper helper = ensureAuthHelper();
        if (helper == null) {
            log("mPhoneNumberAuthHelper init failure");
            return false;
        }
        boolean checkEnvAvailable = helper.checkEnvAvailable();
        log("onekey ali isSupport: " + checkEnvAvailable);
        String key = checkEnvAvailable ? "pub_pas_one_click_login_check_sw" : "pub_pas_one_click_login_checkwrg_sw";
        new ThirdTrackUtil(key).report(this);
        return checkEnvAvailable;
    }

    @Override
    public void log(String message) {
        // Every message passes through here, so each line of this channel carries LOG_PREFIX.
        super.log(LOG_PREFIX + message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // do nothing
    }

    @Override
    public void release() {
        // Only the shared listener is dropped; the helper and the cached phoneModel remain, so a
        // later getPhone can still answer from the cache.
        phoneListener = null;
    }

    /**
     * The vendor is used twice: converted to an operator type through getOperatorType and also
     * passed through unchanged.
     */
    public final OneKeyPhoneModel buildPhoneModel(LoginPhoneInfo phoneInfo) {
        OneKeyPhoneModel phoneModel = null;
        if (phoneInfo != null) {
            phoneModel = new OneKeyPhoneModel(phoneInfo.getPhoneNumber(),
                    OneKeyPhoneModel.getOperatorType(phoneInfo.getVendor()),
                    phoneInfo.getProtocolName(), phoneInfo.getProtocolUrl(),
                    phoneInfo.getVendor());
        }
        return phoneModel;
    }

    /**
     * The helper is configured once at creation: the SDK info is set and the SDK reporter's
     * logging is switched off. Later calls return the same instance.
     */
    public final PhoneNumberAuthHelper ensureAuthHelper() {
        log("getPhoneNumberAuthHelper");
        if (authHelper == null) {
            log("mPhoneNumberAuthHelper init");
            authHelper = PhoneNumberAuthHelper.getInstance(context);
            if (authHelper != null) {
                authHelper.setAuthSDKInfo(authSdkInfo);
                authHelper.getReporter().setLoggerEnable(false);
                log("mPhoneNumberAuthHelper init success");
            }
        }
        return authHelper;
    }

    /**
     * Returns without any callback when the listener is null, the helper is missing, or no phone
     * model is cached, so login depends on a prior successful prefetch through getPhone or
     * prefetchOnInit.
     */
    @Override
    public void login(Activity activity, final ThirdPartyLoginListener listener) {
        if (listener == null) {
            return;
        }
        PhoneNumberAuthHelper helper = ensureAuthHelper();
        if (helper == null || phoneModel == null) {
            log("mPhoneNumberAuthHelper init failure or mLoginPhoneInfo is null");
            return;
        }
        log("isPhoneUse : " + isPhoneUse);
        // After a token has been issued, the cached number counts as spent. A new prefetch tagged
        // SCENE_ONE_KEY_ENTER_PAGE runs, only its success leads on to requestToken, and its
        // failure goes to listener.onFailure.
        if (isPhoneUse) {
            preGetPhoneInfo(new OnGetPhoneListener() {
                @Override
                public void onSuccess(OneKeyPhoneModel phoneModel) {
                    requestToken(listener);
                }

                @Override
                public void onFailed(String error) {
                    listener.onFailure(new Exception("pre get phone failure:" + error));
                }

                @Override
                public void onComplete() {

                }

                @Override
                public RequestOneKeyScene getScene() {
                    return RequestOneKeyScene.SCENE_ONE_KEY_ENTER_PAGE;
                }
            });
        } else {
            requestToken(listener);
        }
    }

    /**
     * On each SDK outcome the listener gets onTokenSuccess or onFailure, then onResult stamped
     * with startTime, with resultCode 0 for success and 1 for failure. A null helper produces no
     * callback at all.
     */
    public final void requestToken(final ThirdPartyLoginListener listener) {
        PhoneNumberAuthHelper helper = ensureAuthHelper();
        if (helper != null) {
            final long startTime = System.currentTimeMillis();
            helper.getLoginToken(TIMEOUT_MS, new TokenResultListener() {
                @Override
                public void onTokenSuccess(String s) {
                    long elapse = System.currentTimeMillis() - startTime;
                    log("get Token success cost " + elapse);
                    log("s");
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // A JSON parse failure and an empty token both go to the outer else branch,
                    // which fails the login without a tracking event.
                    if (tokenRet != null && !TextUtils.isEmpty(tokenRet.getToken())) {
                        String token = tokenRet.getToken();
                        if (token != null) {
                            listener.onTokenSuccess(token, phoneNumber);
                            listener.onResult(new ThirdPartyLoginResp()
                                    .setStartTime(startTime)
                                    .setResultCode(0));
                            // Marks the current number as spent, so the next login prefetches
                            // before asking for another token.
                            isPhoneUse = true;
                            new ThirdTrackUtil("pub_pas_one_click_login_token_ok_sw", "elapse")
                                    .put("token_from", 1)
                                    .put("cost", elapse)
                                    .put("supplier", getSupplier())
                                    .put("pre_state", 0)
                                    .put("woater", false)
                                    .put("event", "passport_akey_token_el")
                                    .report(AliOneKeyLogin.this);
                        } else {
                            listener.onFailure(new Exception("token is empty"));
                            listener.onResult(new ThirdPartyLoginResp()
                                    .setStartTime(startTime)
                                    .setResultCode(1));
                            new ThirdTrackUtil("pub_pas_one_click_login_token_wrg_sw", "elapse")
                                    .put("errno", "empty")
                                    .put("token_from", 1)
                                    .put("cost", elapse)
                                    .put("supplier", getSupplier())
                                    .put("pre_state", 1)
                                    .put("woater", false)
                                    .put("event", "passport_akey_token_el")
                                    .report(AliOneKeyLogin.this);
                        }
                    } else {
                        listener.onFailure(new Exception("tokenRet is empty"));
                        listener.onResult(new ThirdPartyLoginResp()
                                .setStartTime(startTime)
                                .setResultCode(1));
                    }
                }

                @Override
                public void onTokenFailed(String s) {
                    log("get Token failure: " + s);
                    long elapse = System.currentTimeMillis() - startTime;
                    listener.onFailure(new Exception("get token failure:" + s));
                    listener.onResult(new ThirdPartyLoginResp()
                            .setStartTime(startTime).setResultCode(1));
                    // Same code extraction as in the prefetch failure path, with "unKnown" when
                    // the string does not parse.
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    String code = tokenRet != null ? tokenRet.getCode() : "unKnown";
                    new ThirdTrackUtil("pub_pas_one_click_login_token_wrg_sw", "elapse")
                            .put("errno", code)
                            .put("token_from", 1)
                            .put("cost", elapse)
                            .put("supplier", getSupplier())
                            .put("pre_state", 1)
                            .put("woater", false)
                            .put("event", "passport_akey_token_el")
                            .report(AliOneKeyLogin.this);
                }
            });
        }
    }

    @Override
    public String getButtonText() {
        // Custom text from the five-argument constructor takes precedence; null or empty text
        // falls back to the string resource.
        if (TextUtils.isEmpty(buttonText)) {
            return context.getString(R.string.one_key_login_text);
        } else {
            return buttonText;
        }

    }
}
