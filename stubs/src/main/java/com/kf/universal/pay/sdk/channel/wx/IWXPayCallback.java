/*
 * Stand-in for the outside pay SDK's WeChat pay callback.
 */
package com.kf.universal.pay.sdk.channel.wx;

public interface IWXPayCallback {
    void onResult(WXPayResult wxPayResult);
}
