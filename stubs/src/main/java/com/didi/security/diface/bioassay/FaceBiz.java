/*
 * Stand-in for the outside safety SDK's face liveness verification: the request it runs with.
 */
package com.didi.security.diface.bioassay;

import com.didi.safety.onesdk.OneSdkParam;

public class FaceBiz {

    private final OneSdkParam param;

    public FaceBiz(OneSdkParam param) {
        this.param = param;
    }
}
