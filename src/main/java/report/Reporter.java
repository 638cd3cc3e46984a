/*
 * Sends one analytics event per outcome, with the enum's numeric code and, when one is given, the
 * result JSON as a string.
 */
package report;

import com.didichuxing.omega.sdk.Omega;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import status.ErrorCode;

/**
 * Reports each verification outcome to the analytics SDK (Omega).
 */
public final class Reporter {

    public static final String RESULT_EVENT = "safety_verify_result";

    private Reporter() {
    }

    public static void reportResult(ErrorCode code, JSONObject result) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("code", code.code);
        attrs.put("result", result != null ? result.toString() : null);
        Omega.trackEvent(RESULT_EVENT, attrs);
    }

    /**
     * Sends the same event with a null result; for example, VERIFY_FAILED gives code 1 and a null
     * result.
     */
    public static void reportError(ErrorCode code) {
        reportResult(code, null);
    }
}
