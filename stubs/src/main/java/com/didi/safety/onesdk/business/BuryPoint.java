/*
 * Stand-in for the outside safety SDK's tracking point: hands a capture's detect result to the
 * analytics SDK (Omega) as one event.
 */
package com.didi.safety.onesdk.business;

import com.didi.safety.onesdk.business.model.RandomPositionParam;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public class BuryPoint {

    public static final String DETECT_RESULT_EVENT = "safety_detect_result";

    public void reportDetectResult(int code, String message, int type, long startTime, long endTime,
                                   RandomPositionParam randomParam, Map<String, Integer> counts,
                                   String status, int fallbackCode, int noFace, int multiFace,
                                   int errorCount) {
        Map<String, Object> attrs = new HashMap<>(counts);
        attrs.put("code", code);
        attrs.put("message", message);
        attrs.put("type", type);
        attrs.put("cost", endTime - startTime);
        attrs.put("status", status);
        attrs.put("fallbackCode", fallbackCode);
        attrs.put("noFace", noFace);
        attrs.put("multiFace", multiFace);
        attrs.put("errorCount", errorCount);
        Omega.trackEvent(DETECT_RESULT_EVENT, attrs);
    }
}
