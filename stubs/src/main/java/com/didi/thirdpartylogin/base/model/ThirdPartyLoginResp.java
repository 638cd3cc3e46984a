/*
 * Stand-in for the outside third-party sign-in SDK's login result.
 */
package com.didi.thirdpartylogin.base.model;

public class ThirdPartyLoginResp {

    private long startTime;
    private int resultCode;

    public ThirdPartyLoginResp setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public ThirdPartyLoginResp setResultCode(int resultCode) {
        this.resultCode = resultCode;
        return this;
    }

    public int getResultCode() {
        return resultCode;
    }
}
