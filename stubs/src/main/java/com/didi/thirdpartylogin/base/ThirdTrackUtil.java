/*
 * Stand-in for the outside third-party sign-in SDK's event tracker: collects an event's
 * attributes and hands the event to the analytics SDK (Omega), with the login's supplier.
 */
package com.didi.thirdpartylogin.base;

import com.didi.thirdpartylogin.base.onekey.AbsOneKeyLogin;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public class ThirdTrackUtil {

    private final String eventId;
    private final String label;
    private final Map<String, Object> attrs = new HashMap<>();

    public ThirdTrackUtil(String eventId) {
        this(eventId, null);
    }

    public ThirdTrackUtil(String eventId, String label) {
        this.eventId = eventId;
        this.label = label;
    }

    public ThirdTrackUtil put(String key, Object value) {
        attrs.put(key, value);
        return this;
    }

    public void report(AbsOneKeyLogin login) {
        if (!attrs.containsKey("supplier")) {
            attrs.put("supplier", login.getSupplier());
        }
        Omega.trackEvent(eventId, label, attrs);
    }
}
