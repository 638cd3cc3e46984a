/*
 * Builds analytics event maps for the verify dialog's show, begin and end moments and sends each
 * through trackEvent to the imported analytics library. Each of the three track methods that take
 * a param returns without sending anything when param is null. VerifyDialog calls trackVerifyShow
 * from onShow, trackVerifyBegin when a result is chosen, and trackVerifyEnd from the upload
 * callback.
 */
package app.verify;

import com.didi.sdk.keyreport.tools.CommonUtil;
import com.didi.sdk.keyreport.unity.VerificationEventParam;
import com.didi.sdk.keyreport.unity.VerificationEventResult;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public class VerifyTracker {

    /**
     * Event names and map keys; the "time" and "verifyResult" keys are shared across events.
     */
    private static final String EVENT_VERIFY_BEGIN = "map_verfy_begin";
    private static final String EVENT_VERIFY_END = "map_verify_end_result";
    private static final String SHOW_VERIFY_EVENT = "map_verification_show";
    private static final String PARAMS_SHOW_TIME = "time";
    private static final String PARAMS_SHOW_CAUSE = "result";
    private static final String PARAMS_SHOW_VERIFY_RESULT = "verifyResult";
    private static final String PARAMS_TOASTSTRING = "toastString";
    private static final String PARAMS_MISSIONERRORMSG = "missionErrormsg";
    private static final String PARAMS_MID = "mid";
    private static final String ROUTE_ID = "route_id";
    private static final String MISSION_ID = "mission_id";
    private static final String USERLOCLAT = "userLocLat";
    private static final String USERLOCLNG = "userLocLng";
    private static final String ORDER_ID = "order_id";
    private static final String TYPE = "type";
    private static final String USER_ID = "user_id";

    public static void trackVerifyEnd(VerificationEventParam param, VerificationEventResult verificationEventResult, int showResult) {
        if (param == null) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put(PARAMS_SHOW_TIME, CommonUtil.getTimestamp());
        // showResult is the upload outcome, 1 on success and 2 on failure as VerifyDialog passes
        // it, stored under the "result" key.
        params.put(PARAMS_SHOW_CAUSE, showResult);
        // param.result is the dialog result set by dismissWithResult, e.g. 5 for a timeout.
        params.put(PARAMS_SHOW_VERIFY_RESULT, param.result);
        // The server message fields are added only when a response arrived; on failure the map
        // holds just time, result and verifyResult.
        if (verificationEventResult != null) {
            params.put(PARAMS_MISSIONERRORMSG, verificationEventResult.missionErrormsg);
            params.put(PARAMS_TOASTSTRING, verificationEventResult.toastString);
        }
        trackEvent(EVENT_VERIFY_END, params);
    }

    public static void trackVerifyBegin(VerificationEventParam param) {
        if (param == null) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put(PARAMS_SHOW_TIME, CommonUtil.getTimestamp());
        // The begin event carries the mission id and chosen result, but not the duration.
        params.put(PARAMS_MID, param.mid);
        params.put(PARAMS_SHOW_VERIFY_RESULT, param.result);
        trackEvent(EVENT_VERIFY_BEGIN, params);
    }

    public static void trackEvent(String eventName, Map<String, Object> params) {
        // Single exit point for the three track methods, so a change of analytics backend touches
        // only this line.
        Omega.trackEvent(eventName, params);
    }

    public static void trackVerifyShow(VerificationEventParam param) {
        if (param == null) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        // The show event records route, mission, order, user, type and the user's latitude and
        // longitude plus a timestamp; no result exists yet, so verifyResult is absent.
        params.put(ROUTE_ID, param.route_id);
        params.put(MISSION_ID, param.mid);
        params.put(PARAMS_SHOW_TIME, CommonUtil.getTimestamp());
        params.put(USERLOCLAT, param.userLocLat);
        params.put(USERLOCLNG, param.userLocLng);
        params.put(ORDER_ID, param.order_id);
        params.put(TYPE,param.mType);
        params.put(USER_ID,param.userId);
        trackEvent(SHOW_VERIFY_EVENT, params);
    }
}
