/*
 * Stand-in for the outside safety SDK's card OCR verification: the request it runs with.
 */
package com.didichuxing.security.ocr;

import com.didi.safety.onesdk.OneSdkParam;

import listener.VerifyListener;

public class OcrBiz {

    /**
     * The request this check was built with, fixed at construction.
     */
    private final OneSdkParam param;

    /**
     * Static, so one listener serves every instance, and each setListener call replaces it.
     */
    private static VerifyListener listener;

    public static void setListener(VerifyListener verifyListener) {
        listener = verifyListener;
    }

    public OcrBiz(OneSdkParam param) {
        this.param = param;
    }
}
