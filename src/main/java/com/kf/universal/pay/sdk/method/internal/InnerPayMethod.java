/*
 * Completes a payment without any outside payment app: it accepts any parameters, always reports
 * support, returns channel type and pay flag 0, and doPay only calls onComplete when a callback is
 * set.
 */
package com.kf.universal.pay.sdk.method.internal;

import android.content.Context;

import com.kf.universal.pay.sdk.method.model.PrepayInfo;

/**
 * 不调起第三方支付，直接回调支付完成
 */
public class InnerPayMethod extends PayMethod {
    public InnerPayMethod(Context context) {
        super(context);
    }

    @Override
    public int getChannelType() {
        return 0;
    }

    @Override
    public <T> boolean checkParams(T params) {
        return true;
    }

    @Override
    public int getPayFlag() {
        return 0;
    }

    @Override
    public <T> boolean checkPaySupport(T preparePayActivity) {
        return true;
    }

    @Override
    public void doPay(PrepayInfo prepayInfo) {
        if (mCallBack != null) {
            mCallBack.onComplete();
        }
    }
}
