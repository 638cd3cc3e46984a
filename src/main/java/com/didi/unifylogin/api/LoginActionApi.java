/*
 * Launches each login-module screen with an explicit Intent to its activity. Where a flow reports
 * a result, it also hands the caller's listener to ListenerManager. Launchers that take a Context
 * add FLAG_ACTIVITY_NEW_TASK when that Context is not an Activity, because Android needs a new
 * task to start an activity from an application or service context. Login-state checks go through
 * OneLoginFacade.getStore(). startBizLogin also records the business id in LoginStore before
 * choosing which screen to open, and the two request-code variants start the login page for a
 * result.
 */
package com.didi.unifylogin.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.didi.unifylogin.entrance.BizAuthorActivity;
import com.didi.unifylogin.entrance.CancelActivity;
import com.didi.unifylogin.entrance.MultiFactorAuthActivity;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.entrance.SetEmailActivity;
import com.didi.unifylogin.entrance.SetPhoneActivity;
import com.didi.unifylogin.entrance.SetPwdActivity;
import com.didi.unifylogin.entrance.ThirdPartySetActivity;
import com.didi.unifylogin.entrance.VerifyCodeActivity;
import com.didi.unifylogin.externalfunction.LoginOutManager;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginLog;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;

import java.util.Map;

import binding.VendorBinding;

@VendorBinding(ILoginActionApi.class)
public class LoginActionApi implements ILoginActionApi {

    @Override
    public void startModifyPassword(@NonNull Context context, LoginListeners.ModifyPasswordListener modifyPasswordListener) {
        Intent intent = new Intent(context, SetPwdActivity.class);
        // Without an Activity there is no task for the new screen to join, so startActivity would
        // throw unless NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // The listener goes into a ListenerManager slot instead of the Intent, so it never has to
        // be Parcelable.
        ListenerManager.setModifyPasswordListener(modifyPasswordListener);
    }

    @Override
    public void startSetCell(@NonNull Context context, LoginListeners.SetCellListener setCellListener) {
        // 未登录时先跳转登录页
        if (!OneLoginFacade.getStore().isLogin()) {
            OneLoginFacade.getAction().startLogin(context);
            return;
        }
        Intent intent = new Intent(context, SetPhoneActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        ListenerManager.setSetCellListener(setCellListener);
    }

    @Override
    public void startCancelAccount(@NonNull Context context, LoginListeners.CancelAccFinishListener cancelAccFinishListener) {
        Intent intent = new Intent(context, CancelActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        ListenerManager.setCancelAccFinishListener(cancelAccFinishListener);
    }

    /***
     * 启动 MFA 页面
     */
    @Override
    public void startMultiFactorAuth(@NonNull Context context, int biz_id, String send_ticket, LoginListeners.MultiFactorListener multiFactorListener) {
        Intent intent = new Intent(context, MultiFactorAuthActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // These two key strings carry biz_id and send_ticket to the MFA screen, which has to read
        // them under the same names.
        intent.putExtra("mfa_scene", biz_id);
        intent.putExtra("verify_session_id", send_ticket);
        context.startActivity(intent);
        ListenerManager.setMultiFactorListener(multiFactorListener);
    }

    @Override
    public void startThirdPartySet(@NonNull Context context) {
        Intent intent = new Intent(context, ThirdPartySetActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void logout(Context context) {
        // A new LoginOutManager is created for each call, so this class keeps no logout state.
        new LoginOutManager().logout(context);
    }

    @Override
    public void startBizLogin(Context context, int bizId) {
        LoginLog.write("startBizLogin bizId:" + bizId);
        // The business id is recorded before any check, so it is stored even when no screen opens.
        LoginStore.getInstance().setBizId(bizId);
        // There are three cases: a logged-out user gets the login page, a logged-in user without
        // role bizId gets the authorization page, and a logged-in user who holds that role gets
        // nothing. For example, a logged-in user whose roles include 7 who calls
        // startBizLogin(ctx, 7) only produces the log line and the stored id.
        if (!OneLoginFacade.getStore().isLogin()) {
            LoginLog.write("startBizLogin login activity");
            Intent intent = new Intent(context, OneLoginActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else if (!OneLoginFacade.getStore().hasRole(bizId)) {
            LoginLog.write("startBizLogin BizAuthor activity");
            Intent intent = new Intent(context, BizAuthorActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void startModifyEmail(@NonNull Context context, LoginListeners.ModifyEmailListener modifyEmailListener) {
        Intent intent = new Intent(context, SetEmailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        ListenerManager.setModifyEmailListener(modifyEmailListener);
    }

    @Override
    public void startLoginForResultFromFragment(@NonNull Fragment fragment, int requireCode) {
        // NEW_TASK is never added here, because the result must return to this fragment's
        // onActivityResult under requireCode; the Intent is built from the fragment's host
        // activity.
        Intent intent = new Intent(fragment.getActivity(), OneLoginActivity.class);
        fragment.startActivityForResult(intent, requireCode);
    }

    @Override
    public void startLoginForResultFromActivity(@NonNull Activity activity, int requireCode) {
        // Same for-result launch, with the result delivered to this activity's onActivityResult
        // under requireCode.
        Intent intent = new Intent(activity, OneLoginActivity.class);
        activity.startActivityForResult(intent, requireCode);
    }

    @Override
    public void startVerifyCode(@NonNull Context context, String phone, Map<String, Object> omegaParams, LoginListeners.VerifyCodeListener verifyCodeListener) {
        // Listener, phone and analytics params are all placed in static holders before the launch,
        // and the phone travels through LoginThirdApi rather than as an Intent extra.
        ListenerManager.setVerifyCodeListener(verifyCodeListener);
        LoginThirdApi.setPhone(phone);
        Intent intent = new Intent(context, VerifyCodeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        LoginOmegaUtil.setVerifyCodeParams(omegaParams);
        context.startActivity(intent);
    }

    /**
     * 启动指定页面，非 Activity 的 context 需加 NEW_TASK
     */
    public final void startActivity(Context context, Class<?> activityClass) {
        // Same launch pattern as the interface methods, but for any activity class; it is not on
        // ILoginActionApi, so it needs a LoginActionApi reference.
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void startLogin(@NonNull Context context) {
        // Adds no page-state extra, unlike startLoginWithState below.
        Intent intent = new Intent(context, OneLoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void startLoginWithState(@NonNull Context context, int state) {
        Intent intent = new Intent(context, OneLoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The requested page state is stored under the LoginState.LOGIN_PAGE_STATE key.
        intent.putExtra(LoginState.LOGIN_PAGE_STATE, state);
        context.startActivity(intent);
    }


}
