/*
 * A holder that cannot be instantiated, for ApiCallbackInfo: a mutable pair of callback URL and
 * param map with public fields and no checks, both null until set.
 */
package com.didi.sdk.business.api;

import java.util.Map;

/**
 * What the server config hands the app to call back.
 */
public final class ConfigServiceProvider {

    private ConfigServiceProvider() {
    }

    /** A callback the server asks for: its url and params (the app fills city and place). */
    public static class ApiCallbackInfo {
        public String callbackUrl;
        public Map<String, Object> callbackParam;
    }
}
