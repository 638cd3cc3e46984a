package com.didi.unifylogin.api;

/**
 * The parameters the login module is set up with ({@link ILoginFacade#init}).
 */
public class LoginInitParam {
}
