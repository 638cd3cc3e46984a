/*
 * Stand-in for the outside pay SDK's WeChat channel. Pay is not rebuilt: WeChat pay is supported
 * only when the WeChat app is installed, and a payment started without it fails at once. WeChat
 * hands its answer back to the app from outside (its result page); dispatchResult is that way in,
 * and it reaches the callback set last.
 */
package com.kf.universal.pay.sdk.channel.wx;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;

public class WXPayImpl implements IWXPayApi {

    static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final int ERR_COMM = -1;

    private static IWXPayCallback sCallback;

    private final Context context;
    private String appId;

    public WXPayImpl(Context context) {
        this.context = context;
    }

    /** WeChat's answer to a payment, as its result page hands it back. */
    public static void dispatchResult(WXPayResult result) {
        IWXPayCallback callback = sCallback;
        if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    public void registerApp(String appId) {
        this.appId = appId;
    }

    @Override
    public void unregisterApp() {
        appId = null;
    }

    @Override
    public boolean isSupportPay() {
        return appId != null && weChatInstalled();
    }

    @Override
    public boolean isSupportPayHK() {
        return isSupportPay();
    }

    @Override
    public void setCallback(IWXPayCallback callback) {
        sCallback = callback;
    }

    @Override
    public void removeCallback() {
        sCallback = null;
    }

    @Override
    public void doPay(HashMap<String, Object> params) {
        // With WeChat installed, this stub sends nothing to WeChat and no result ever reaches the
        // callback, whereas the SDK's channel hands the payment on to the WeChat app.
        if (!weChatInstalled()) {
            dispatchResult(new WXPayResult(ERR_COMM, "WeChat is not installed"));
        }
    }

    @Override
    public void doPayHK(HashMap<String, Object> params) {
        doPay(params);
    }

    private boolean weChatInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
