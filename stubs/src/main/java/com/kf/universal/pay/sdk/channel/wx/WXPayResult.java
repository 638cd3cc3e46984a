/*
 * Stand-in for the outside pay SDK's WeChat pay answer (WeChat's error code and text).
 */
package com.kf.universal.pay.sdk.channel.wx;

public class WXPayResult {
    public int errCode;
    public String errStr;

    public WXPayResult(int errCode, String errStr) {
        this.errCode = errCode;
        this.errStr = errStr;
    }
}
