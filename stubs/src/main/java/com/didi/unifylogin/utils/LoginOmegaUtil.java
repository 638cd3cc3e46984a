/*
 * Stand-in for the outside sign-in SDK's analytics helper: keeps the extra params that the app
 * hands it for the SDK's events (it sends nothing).
 */
package com.didi.unifylogin.utils;

import java.util.HashMap;
import java.util.Map;

public final class LoginOmegaUtil {

    private static final Map<String, Object> OMEGA_PARAMS = new HashMap<>();
    private static final Map<String, Object> VERIFY_CODE_PARAMS = new HashMap<>();

    private LoginOmegaUtil() {
    }

    public static synchronized void setOmegaParams(Map<String, Object> params) {
        OMEGA_PARAMS.putAll(params);
    }

    public static synchronized void setVerifyCodeParams(Map<String, Object> params) {
        VERIFY_CODE_PARAMS.clear();
        if (params != null) {
            VERIFY_CODE_PARAMS.putAll(params);
        }
    }
}
