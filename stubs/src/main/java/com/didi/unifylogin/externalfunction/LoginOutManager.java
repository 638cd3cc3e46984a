/*
 * Stand-in for the outside sign-in SDK's logout. Sign-in is not rebuilt: there is no session
 * server to tell, so a logout only forgets the business line the SDK kept.
 */
package com.didi.unifylogin.externalfunction;

import android.content.Context;

import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginLog;

public class LoginOutManager {

    public void logout(Context context) {
        LoginLog.write("logout");
        LoginStore.getInstance().setBizId(0);
    }
}
