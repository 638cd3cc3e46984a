/*
 * Subclasses supply the channel, the parameter and support checks, and the payment itself. The
 * base class keeps the context, callback and app id for them, and records each result reported
 * through sendResult.
 */
package com.kf.universal.pay.sdk.method.internal;

import android.content.Context;

import com.kf.universal.base.log.LogUtil;
import com.kf.universal.pay.sdk.method.model.PrepayInfo;
import com.kf.universal.pay.sdk.model.ThirdPayResult;

/**
 * A way to pay (a third-party channel or an inner one): checks its parameters and support, pays,
 * and tells its callback; the last result it sent is kept.
 */
public abstract class PayMethod {

    private static final String TAG = "PayMethod";

    protected Context mContext;
    protected PayMethodCallback mCallBack;
    protected String mAppId;
    protected ThirdPayResult mPayResult;

    public PayMethod(Context context) {
        mContext = context;
    }

    public abstract int getChannelType();

    public abstract <T> boolean checkParams(T params);

    public abstract int getPayFlag();

    public abstract <T> boolean checkPaySupport(T prepayInfo);

    public abstract void doPay(PrepayInfo prepayInfo);

    protected void sendResult(ThirdPayResult result) {
        // Logs the channel and the result, through the result's toString, before storing it.
        LogUtil.fi(TAG, "channel " + getChannelType() + " result " + result);
        mPayResult = result;
    }

    /**
     * Drops only the callback; the context, app id and last result stay.
     */
    public void release() {
        mCallBack = null;
    }

    public interface PayMethodCallback {
        void onComplete();

        void onError(int code, String message);
    }
}
