/*
 * Stand-in for the outside number-auth gateway SDK's masked-phone callback.
 */
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;

public interface OnLoginPhoneListener {

    void onGetLoginPhone(LoginPhoneInfo loginPhoneInfo);

    void onGetFailed(String error);
}
