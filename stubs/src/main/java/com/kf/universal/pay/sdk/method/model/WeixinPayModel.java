/*
 * Stand-in for the outside pay SDK's WeChat pay parameters.
 */
package com.kf.universal.pay.sdk.method.model;

public class WeixinPayModel {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timestamp;
    public String packageName;
    public String sign;
}
