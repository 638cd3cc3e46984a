/*
 * Declares the entry points that open the login module's screens and that log out. These screens
 * cover password, phone, email, account cancellation, multi-factor auth, third-party settings,
 * verification code, business authorization and login. Most methods take a Context to launch from
 * and a listener for the flow's result. In LoginActionApi, each call builds an explicit Intent and
 * hands the listener to ListenerManager. Two deprecated variants instead start the login page for
 * a result, using a Fragment or Activity request code.
 */
package com.didi.unifylogin.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.Map;

/**
 * 登录模块行为相关接口
 */
public interface ILoginActionApi {

    /**
     * 密码修改
     */
    void startModifyPassword(@NonNull Context context, LoginListeners.ModifyPasswordListener modifyPasswordListener);

    /**
     * 手机号修改
     */
    void startSetCell(@NonNull Context context, LoginListeners.SetCellListener setCellListener);

    /**
     * 注销账号
     */
    void startCancelAccount(@NonNull Context context, LoginListeners.CancelAccFinishListener cancelAccFinishListener);

    /**
     * 多因素认证
     */
    void startMultiFactorAuth(@NonNull Context context,int biz_id, String send_ticket, LoginListeners.MultiFactorListener multiFactorListener);

    /**
     * 第三方账号设置
     */
    void startThirdPartySet(@NonNull Context context);

    /**
     * 登出
     */
    void logout(Context context);

    /**
     * 业务线登录
     */
    void startBizLogin(Context context, int biz_id);

    /**
     * Opens the email-setting screen; the implementation passes the listener to ListenerManager
     * right after starting that screen.
     */
    void startModifyEmail(@NonNull Context context, LoginListeners.ModifyEmailListener modifyEmailListener);

    /**
     * 启动登录页
     */
    void startLogin(@NonNull Context context);

    /**
     * Fragment跳转到登录页，不带登录页类型
     */
    @Deprecated
    void startLoginForResultFromFragment(@NonNull Fragment fragment, int requireCode);

    /**
     * Activity跳转到登录页，不带登录页类型
     */
    @Deprecated
    void startLoginForResultFromActivity(@NonNull Activity activity, int requireCode);


    /**
     * 带登录页类型
     */
    void startLoginWithState(@NonNull Context context, int state);

    /**
     * 启动验证码页
     */
    void startVerifyCode(@NonNull Context context, String phone, Map<String, Object> omegaParams, LoginListeners.VerifyCodeListener verifyCodeListener);
}
