/*
 * Drives two pay methods against one callback that logs each onComplete, and each onError by its
 * code, into a shared list, so a test can assert the whole order of outcomes. The inner method
 * completes on doPay alone. The Weixin method checks support, then pays, and is then fed channel
 * answers through WXPayImpl.dispatchResult, with mPayResult read after each step. The last test
 * installs a package in the shadow package manager to flip ThirdPayUtil.isPackageInstalled.
 */
package com.kf.universal.pay.sdk.method.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.kf.universal.pay.sdk.channel.wx.WXPayImpl;
import com.kf.universal.pay.sdk.channel.wx.WXPayResult;
import com.kf.universal.pay.sdk.method.model.PrepayInfo;
import com.kf.universal.pay.sdk.method.model.WeixinPayModel;
import com.kf.universal.pay.sdk.method.weixin.WeixinPayMethod;
import com.kf.universal.pay.sdk.model.ThirdPayResult;
import com.kf.universal.pay.sdk.util.ThirdPayUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The pay methods pay and map the channel's answers to results and callbacks. */
@RunWith(RobolectricTestRunner.class)
public class PayMethodTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    /**
     * Errors are logged by code only, so a message never affects an assertion.
     */
    private final PayMethod.PayMethodCallback callback = new PayMethod.PayMethodCallback() {
        @Override
        public void onComplete() {
            calls.add("complete");
        }

        @Override
        public void onError(int code, String message) {
            calls.add("error:" + code);
        }
    };

    @Test
    public void innerMethodCompletesAtOnce() {
        InnerPayMethod inner = new InnerPayMethod(app);
        inner.mCallBack = callback;
        inner.doPay(new PrepayInfo());
        assertEquals("[complete]", calls.toString());
    }

    @Test
    public void weixinMethodMapsWeChatAnswers() {
        PrepayInfo info = new PrepayInfo();
        info.weixinParams = new WeixinPayModel();
        info.weixinParams.appId = "wx1";
        WeixinPayMethod<PrepayInfo> method = new WeixinPayMethod<>(app, 1);
        method.mCallBack = callback;

        // By default the shadow package manager has no such app installed, so the check fails. It
        // still records the app id and sets NOT_SUPPORT.
        assertFalse(method.checkPaySupport(info));
        assertEquals("wx1", method.mAppId);
        assertEquals(ThirdPayResult.NOT_SUPPORT, method.mPayResult);

        method.doPay(info);
        assertEquals(ThirdPayResult.PAY_FAIL, method.mPayResult);
        WXPayImpl.dispatchResult(new WXPayResult(-2, "cancel"));
        assertEquals(ThirdPayResult.PAY_CANCEL, method.mPayResult);
        WXPayImpl.dispatchResult(new WXPayResult(0, null));
        assertEquals(ThirdPayResult.PAY_SUCCESS, method.mPayResult);
        // Four steps leave only three entries, so one step reports nothing to the callback; the
        // order of entries is part of what is asserted.
        assertEquals("[error:5, error:1, complete]", calls.toString());
    }

    @Test
    public void thirdPayAppCountsOnlyWhenInstalled() {
        assertFalse(ThirdPayUtil.isPackageInstalled(app, "com.tencent.mm"));
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The shadow package manager knows only packages installed this way, so the same query
        // turns from false to true.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        assertTrue(ThirdPayUtil.isPackageInstalled(app, "com.tencent.mm"));
    }
}
