/*
 * Stand-in for the outside third-party sign-in SDK's masked phone: the number, its operator (from
 * the gateway's vendor name) and the operator's protocol.
 */
package com.didi.thirdpartylogin.base.onekey;

public class OneKeyPhoneModel {

    public static final int OPERATOR_UNKNOWN = 0;
    public static final int OPERATOR_MOBILE = 1;
    public static final int OPERATOR_UNICOM = 2;
    public static final int OPERATOR_TELECOM = 3;

    private final String phone;
    private final int operatorType;
    private final String protocolName;
    private final String protocolUrl;
    private final String vendor;

    public OneKeyPhoneModel(String phone, int operatorType, String protocolName, String protocolUrl,
                            String vendor) {
        this.phone = phone;
        this.operatorType = operatorType;
        this.protocolName = protocolName;
        this.protocolUrl = protocolUrl;
        this.vendor = vendor;
    }

    public static int getOperatorType(String vendor) {
        if (vendor == null) {
            return OPERATOR_UNKNOWN;
        }
        switch (vendor.toUpperCase()) {
            case "CMCC":
                return OPERATOR_MOBILE;
            case "CUCC":
                return OPERATOR_UNICOM;
            case "CTCC":
                return OPERATOR_TELECOM;
            default:
                return OPERATOR_UNKNOWN;
        }
    }

    public String getPhone() {
        return phone;
    }
}
