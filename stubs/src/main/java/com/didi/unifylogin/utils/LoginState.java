/*
 * Stand-in for the outside sign-in SDK's login page states: the extra key under which a caller
 * names the state the login page opens with.
 */
package com.didi.unifylogin.utils;

public final class LoginState {

    public static final String LOGIN_PAGE_STATE = "login_page_state";

    private LoginState() {
    }
}
