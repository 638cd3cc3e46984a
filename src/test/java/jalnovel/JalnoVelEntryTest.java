/*
 * Tests that the verify entry sends each biz type to its flow. A face request starts the SDK
 * activity with "FaceBiz" and the card list ["DIFACE"]. An eID request passes type "EID_S1" and
 * the request's secBizCode to the verifier, then records the verifier's answer as an event code. A
 * null answer is recorded as the not-supported code.
 */
package jalnovel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkActivity;
import com.didi.safety.onesdk.OneSdkParam;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.security.packeid.EidVerifier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import status.ErrorCode;

/** The verify entry starts the flow the request's biz type names. */
@RunWith(RobolectricTestRunner.class)
public class JalnoVelEntryTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        // Clears the fake verifier's answer and the recorded events so the next test starts empty.
        EidVerifier.setAnswer(null);
        Omega.clearRecentEvents();
    }

    @Test
    public void faceVerifyLaunchesFaceBizWithItsCard() {
        OneSdkParam param = new OneSdkParam();
        param.bizType = BIZ_TYPE.TYPE_FACE;
        JalnoVelEntry.startVerify(app, param);

        // The flow is launched with the application as context, so the intent is read from the
        // application's shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("FaceBiz", started.getStringExtra(OneSdkActivity.EXTRA_BIZ));
        assertEquals(List.of("DIFACE"), started.getStringArrayListExtra(OneSdkActivity.EXTRA_CARDS));
    }

    @Test
    public void eidVerifyReportsTheAnswerOrUnsupported() {
        OneSdkParam param = new OneSdkParam();
        param.bizType = BIZ_TYPE.TYPE_EID;
        param.secBizCode = 9;
        // The verifier is set to answer with VERIFY_FAILED, which should be recorded as the first
        // event's code.
        EidVerifier.setAnswer(ErrorCode.VERIFY_FAILED);
        JalnoVelEntry.startVerify(app, param);
        assertEquals("EID_S1", EidVerifier.lastRequest().type);
        assertEquals(9, EidVerifier.lastRequest().secBizCode);

        // The same request with no answer set should produce a second event with
        // NOT_SUPPORTED_BIZ.
        EidVerifier.setAnswer(null);
        JalnoVelEntry.startVerify(app, param);

        List<Omega.Event> events = Omega.recentEvents();
        assertEquals(ErrorCode.VERIFY_FAILED.code, events.get(0).getAllAttrs().get("code"));
        assertEquals(ErrorCode.NOT_SUPPORTED_BIZ.code, events.get(1).getAllAttrs().get("code"));
    }
}
