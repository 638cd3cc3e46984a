/*
 * Stand-in for the outside third-party sign-in SDK's masked-phone callback.
 */
package com.didi.thirdpartylogin.base.onekey;

public interface OnGetPhoneListener {

    void onSuccess(OneKeyPhoneModel phoneModel);

    void onFailed(String error);

    void onComplete();

    RequestOneKeyScene getScene();
}
