/*
 * Stand-in for the outside eID SDK. There is no eID module here: verify throws, as the app sees
 * an absent module, unless a test's own call sets the outcome it answers with. The last request
 * is kept so a run can see what was asked.
 */
package com.didichuxing.security.packeid;

import org.json.JSONObject;

import eid.EidRequest;
import status.ErrorCode;

public final class EidVerifier {

    /**
     * Static and shared by every caller; null until setAnswer runs.
     */
    private static ErrorCode answer;
    private static EidRequest lastRequest;

    private EidVerifier() {
    }

    public interface Callback {
        void onResult(ErrorCode code, JSONObject result);
    }

    public static void verify(EidRequest request, Callback callback) {
        // Recorded before the check, so lastRequest shows the request even when verify throws.
        lastRequest = request;
        if (answer == null) {
            throw new UnsupportedOperationException("no eID module");
        }
        // Calls back at once, on the caller's thread, always with an empty JSON object as the
        // result.
        callback.onResult(answer, new JSONObject());
    }

    /** Sets the outcome verify answers with (null: no eID module); a test's own call. */
    public static void setAnswer(ErrorCode code) {
        answer = code;
    }

    /**
     * Null before the first verify call; each later call overwrites it.
     */
    public static EidRequest lastRequest() {
        return lastRequest;
    }
}
