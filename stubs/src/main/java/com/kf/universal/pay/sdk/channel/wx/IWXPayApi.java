/*
 * Stand-in for the outside pay SDK's WeChat pay channel.
 */
package com.kf.universal.pay.sdk.channel.wx;

import java.util.HashMap;

public interface IWXPayApi {

    void registerApp(String appId);

    void unregisterApp();

    boolean isSupportPay();

    boolean isSupportPayHK();

    void setCallback(IWXPayCallback callback);

    void removeCallback();

    void doPay(HashMap<String, Object> params);

    void doPayHK(HashMap<String, Object> params);
}
