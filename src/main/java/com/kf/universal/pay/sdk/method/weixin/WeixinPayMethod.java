/*
 * Runs a WeChat payment through an IWXPayApi helper created in the constructor. Callers run
 * checkParams and checkPaySupport first; checkPaySupport stores the app id, registers it with the
 * helper and reports NOT_SUPPORT when the wallet cannot pay. doPay then installs wxCallback and
 * sends the order fields mapped by buildPayParams, choosing the HK or regular helper call by
 * channel type. The helper's reply reaches wxCallback, which turns the error code into completion,
 * cancel or failure on mCallBack and sendResult. release detaches the listener and the app before
 * the base cleanup.
 */
package com.kf.universal.pay.sdk.method.weixin;

import android.content.Context;

import com.kf.universal.base.log.LogUtil;
import com.kf.universal.pay.sdk.channel.wx.IWXPayApi;
import com.kf.universal.pay.sdk.channel.wx.IWXPayCallback;
import com.kf.universal.pay.sdk.channel.wx.WXPayImpl;
import com.kf.universal.pay.sdk.channel.wx.WXPayResult;
import com.kf.universal.pay.sdk.method.internal.PayMethod;
import com.kf.universal.pay.sdk.method.model.PrepayInfo;
import com.kf.universal.pay.sdk.method.model.WeixinPayModel;
import com.kf.universal.pay.sdk.model.ThirdPayResult;

import java.util.HashMap;

/**
 * 微信支付
 *
 */
public class WeixinPayMethod <T extends PrepayInfo> extends PayMethod {
    private static final String TAG = "WXPayMethod";
    /**
     * Error code treated as a user cancel; every other nonzero code counts as a failure.
     */
    public static final int ERR_USER_CANCEL = -2;

    private IWXPayApi mPayHelper;
    /**
     * Set once in the constructor; the value 173 switches both checkPaySupport and doPay to the HK
     * helper calls.
     */
    private int mChannelType;

    public WeixinPayMethod(Context context, int channelType) {
        super(context);
        mPayHelper = new WXPayImpl(context);
        mChannelType = channelType;
    }

    // 供回调内部类访问的辅助方法
    public static PayMethod.PayMethodCallback getCallbackForSuccess(WeixinPayMethod method) {
        return method.mCallBack;
    }

    public static PayMethod.PayMethodCallback getCallbackForError(WeixinPayMethod method) {
        return method.mCallBack;
    }

    public static void sendSuccessResult(WeixinPayMethod method, ThirdPayResult result) {
        method.sendResult(result);
    }

    public static PayMethod.PayMethodCallback getCallbackForComplete(WeixinPayMethod method) {
        return method.mCallBack;
    }

    public static void sendFailResult(WeixinPayMethod method, ThirdPayResult result) {
        method.sendResult(result);
    }

    public static PayMethod.PayMethodCallback getCallbackForFail(WeixinPayMethod method) {
        return method.mCallBack;
    }

    public static void sendCancelResult(WeixinPayMethod method, ThirdPayResult result) {
        method.sendResult(result);
    }

    /**
     * Copies the seven order fields of the model under the key names the helper reads and adds a
     * fixed businessType of "1"; a null params throws NullPointerException on the first read.
     */
    public final HashMap<String, Object> buildPayParams(WeixinPayModel params) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("appid", params.appId);
        hashMap.put("partnerid", params.partnerId);
        hashMap.put("prepayid", params.prepayId);
        hashMap.put("noncestr", params.nonceStr);
        hashMap.put("timestamp", params.timestamp);
        hashMap.put("package", params.packageName);
        hashMap.put("sign", params.sign);
        hashMap.put("businessType", "1");
        return hashMap;
    }

    @Override
    public void release() {
        // Undoes registerCallback and the registerApp done in checkPaySupport, then lets the base
        // class finish its own release.
        mPayHelper.removeCallback();
        mPayHelper.unregisterApp();
        super.release();
    }

    @Override
    public void doPay(PrepayInfo prepayInfo) {
        // The listener is set before the order is sent so that the helper's reply goes to
        // wxCallback; weixinParams is not checked again here, so this relies on checkParams having
        // passed.
        registerCallback();
        WeixinPayModel params = prepayInfo.weixinParams;
        // 173: 微信香港钱包渠道
        if (getChannelType() == 173) {
            LogUtil.fi(TAG, "dopay by WXHK");
            mPayHelper.doPayHK(buildPayParams(params));
        } else {
            LogUtil.fi(TAG, "dopay by WX");
            mPayHelper.doPay(buildPayParams(params));
        }
    }

    @Override
    public <T> boolean checkParams(T data) {
        // The cast has no type check, so an argument that is not a PrepayInfo throws
        // ClassCastException, while null simply returns false.
        PrepayInfo prepayInfo = (PrepayInfo) data;
        return null != prepayInfo && null != prepayInfo.weixinParams;
    }

    @Override
    public int getChannelType() {
        return mChannelType;
    }

    @Override
    public int getPayFlag() {
        return 0;
    }

    @Override
    public <T> boolean checkPaySupport(T prepayInfo) {
        LogUtil.fi(TAG, "checkPaySupport");
        PrepayInfo mPrepayInfo = (PrepayInfo)prepayInfo;
        try {
            // A null weixinParams throws NullPointerException here; the catch prints the trace and
            // rethrows, so the caller still gets the exception.
            mAppId = mPrepayInfo.weixinParams.appId;
            mPayHelper.registerApp(mAppId);
            boolean isSupport = false;
            if (getChannelType() == 173) {
                LogUtil.fi(TAG, "mPayHelper.isSupportPayHK() = " + mPayHelper.isSupportPayHK());
                isSupport = mPayHelper.isSupportPayHK();
            } else {
                LogUtil.fi(TAG, "mPayHelper.isSupportPay() = " + mPayHelper.isSupportPay());
                isSupport = mPayHelper.isSupportPay();
            }
            // Only the unsupported case sends a result here; a supported wallet returns true and
            // sends nothing.
            if (!isSupport) {
                sendResult(ThirdPayResult.NOT_SUPPORT);
            }
            return isSupport;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    private IWXPayCallback wxCallback = new IWXPayCallback() {
        @Override
        public void onResult(WXPayResult wxPayResult) {
            // On success, onComplete runs only when mCallBack is set, but PAY_SUCCESS is sent
            // either way.
            if (wxPayResult.errCode == 0) { // 成功
                if (null != getCallbackForSuccess(WeixinPayMethod.this)) {
                    getCallbackForComplete(WeixinPayMethod.this).onComplete();
                    LogUtil.fi(TAG, "onComplete()");
                }
                sendSuccessResult(WeixinPayMethod.this, ThirdPayResult.PAY_SUCCESS);
            } else {
                // For a nonzero code, the result and onError are sent only when mCallBack is set;
                // for example, errCode -2 gives PAY_CANCEL and onError(1, errStr), and errCode -1
                // gives PAY_FAIL and onError(5, errStr).
                if (null != getCallbackForFail(WeixinPayMethod.this)) {
                    int payResultTag;
                    if (wxPayResult.errCode == ERR_USER_CANCEL) {
                        payResultTag = 1;
                        sendCancelResult(WeixinPayMethod.this, ThirdPayResult.PAY_CANCEL);
                    } else {
                        payResultTag = 5;
                        sendFailResult(WeixinPayMethod.this, ThirdPayResult.PAY_FAIL);
                    }
                    getCallbackForError(WeixinPayMethod.this).onError(payResultTag, wxPayResult.errStr);
                    LogUtil.fi(TAG, "onError code:  " + wxPayResult.errCode + ", errStr: " + wxPayResult.errStr);
                }
            }
        }
    };

    /**
     * Called at the start of each doPay, and it passes the same wxCallback instance every time.
     */
    public final void registerCallback() {
        mPayHelper.setCallback(wxCallback);
    }
}
