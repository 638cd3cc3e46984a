/*
 * Stand-in for the outside third-party sign-in SDK's login callback.
 */
package com.didi.thirdpartylogin.base;

import com.didi.thirdpartylogin.base.model.ThirdPartyLoginResp;

public interface ThirdPartyLoginListener {

    void onTokenSuccess(String token, String phone);

    void onFailure(Exception e);

    void onResult(ThirdPartyLoginResp resp);
}
