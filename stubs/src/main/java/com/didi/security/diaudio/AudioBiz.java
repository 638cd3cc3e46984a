/*
 * Stand-in for the outside safety SDK's voice verification: the request it runs with.
 */
package com.didi.security.diaudio;

import com.didi.safety.onesdk.OneSdkParam;

public class AudioBiz {

    private final OneSdkParam param;

    public AudioBiz(OneSdkParam param) {
        this.param = param;
    }
}
