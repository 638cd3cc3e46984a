/*
 * Stand-in for the outside pay SDK's prepay answer: the parameters a pay channel is called with.
 */
package com.kf.universal.pay.sdk.method.model;

public class PrepayInfo {
    public WeixinPayModel weixinParams;
}
