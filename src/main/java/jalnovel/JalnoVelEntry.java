/*
 * Static entry point that routes a verification request to a business module chosen by its type,
 * and exposes fixed configuration values. startVerify compares param.bizType against each
 * supported type in turn. OCR, face, audio and car-face each wrap their own business object in a
 * BizLauncher and launch it. EID instead builds an EidRequest, passes it to an external verifier
 * and forwards the verdict to Reporter. A type matching none of the branches does nothing.
 * registerListener hands a listener to the OCR module.
 */
package jalnovel;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.BizLauncher;

import java.util.LinkedList;

import org.json.JSONObject;

import report.Reporter;

import status.ErrorCode;

import callback.InitCallback;

import listener.VerifyListener;

import eid.EidRequest;

public class JalnoVelEntry {

    /**
     * Constant false; debug output cannot be switched on through this method.
     */
    public static boolean isDebugEnabled() {
        return false;
    }


    public static String getReportUrl() {
        return "https://security.jalnovel.example/sec/risk-gateway/common/risk_intelligent_point_reportSdkSecret";
    }

    public static boolean isSupported() {
        return true;
    }

    public static void prepare(Context context, OneSdkParam param) {

    }

    public static void initialize(Context context, OneSdkParam param, InitCallback listener) {
    }

    public static void startVerify(@NonNull Context context, @NonNull OneSdkParam param) {

        if (BIZ_TYPE.TYPE_OCR == param.bizType) {
            new BizLauncher<>(context, param, new com.didichuxing.security.ocr.OcrBiz(param)).launch();
        } else if (BIZ_TYPE.TYPE_FACE == param.bizType) {
            // The face, audio and car-face branches each replace any existing cardArray with a new
            // list holding one tag, so values the caller set there are discarded before launch.
            param.cardArray = new LinkedList<>();
            param.cardArray.add("DIFACE");
            new BizLauncher<>(context, param, new com.didi.security.diface.bioassay.FaceBiz(param)).launch();
        } else if (BIZ_TYPE.TYPE_AUDIO == param.bizType) {
            param.cardArray = new LinkedList<>();
            param.cardArray.add("DIAUDIO");
            new BizLauncher<>(context, param, new com.didi.security.diaudio.AudioBiz(param)).launch();
        } else if (BIZ_TYPE.TYPE_CAR_FACE == param.bizType) {
            param.cardArray = new LinkedList<>();
            param.cardArray.add("DORVONIX");
            new BizLauncher<>(context, param, new com.didichuxing.security.dorvonix.DorvoNixBiz(param)).launch();
        } else if (BIZ_TYPE.TYPE_EID == param.bizType) {
            try {
                EidRequest eidRequest = new EidRequest();
                eidRequest.bizCode = (param.bizCode);
                eidRequest.oneId = (param.oneId);
                eidRequest.token = (param.token);
                eidRequest.style = param.style;
                eidRequest.type = "EID_S1";
                // A secBizCode of zero is not copied, leaving the request's own default in place.
                if (0 != param.secBizCode) {
                    eidRequest.secBizCode = (param.secBizCode);
                }
                com.didichuxing.security.packeid.EidVerifier.verify(eidRequest,
                        new com.didichuxing.security.packeid.EidVerifier.Callback() {
                            @Override
                            public void onResult(ErrorCode verifyResultInfo, JSONObject resultJO) {
                                Reporter.reportResult(verifyResultInfo, resultJO);
                            }
                        });
            } catch (Throwable e) {
                // Throwable also covers errors such as a missing class, not only exceptions; any
                // of them is reported as an unsupported business type.
                Reporter.reportError(ErrorCode.NOT_SUPPORTED_BIZ);
            }
        }
    }

    public static void registerListener(@NonNull VerifyListener verifyCallback) {
        // Any failure here, errors included, is only printed, so registration fails silently.
        try {
            com.didichuxing.security.ocr.OcrBiz.setListener(verifyCallback);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
