/*
 * Stand-in for the outside sign-in SDK's logout. Sign-in is not rebuilt: there is no session
 * server to tell, so a logout forgets the login record and the business line kept here.
 */
package com.didi.unifylogin.externalfunction;

import android.content.Context;

import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginLog;

public class LoginOutManager {

    public void logout(Context context) {
        LoginLog.write("logout");
        context.getSharedPreferences(LoginStore.PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
        LoginStore.getInstance().setBizId(0);
    }
}
