/*
 * Stand-in for the outside sign-in SDK's store: keeps the business line that a biz login was
 * started for, in memory, and names the preferences file the login record is kept in.
 */
package com.didi.unifylogin.store;

public class LoginStore {

    public static final String PREFS_NAME = "one_login_store";

    private static final LoginStore INSTANCE = new LoginStore();

    private volatile int bizId;

    public static LoginStore getInstance() {
        return INSTANCE;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

}
