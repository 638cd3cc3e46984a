/*
 * Stand-in for the outside safety SDK's car verification: the request it runs with.
 */
package com.didichuxing.security.dorvonix;

import com.didi.safety.onesdk.OneSdkParam;

public class DorvoNixBiz {

    private final OneSdkParam param;

    public DorvoNixBiz(OneSdkParam param) {
        this.param = param;
    }
}
