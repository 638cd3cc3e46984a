/*
 * Declares how host code registers callbacks with the login module. The callbacks cover an
 * interceptor, login, logout, jump, business-login, token, ticket-invalid, custom state fragment,
 * loading view, parameter and WhatsApp hooks. Five listener kinds have both a set and an add
 * method, and clearListeners is the single reset call. The interface also inherits the methods of
 * IExternalFunction.
 */
package com.didi.unifylogin.api;

import com.didi.unifylogin.externalfunction.IExternalFunction;
import com.didi.unifylogin.listener.LoginListeners;

public interface ILoginFunctionApi extends IExternalFunction {

    void setLoginInterceptor(LoginListeners.LoginInterceptor loginInterceptor);

    void setLoginListener (LoginListeners.LoginListener loginListener);

    void setLoginOutListener (LoginListeners.LoginOutListener loginOutListener);

    void setLoginJumpListener(LoginListeners.LoginJumpListener loginJumpListener);

    void setBizLoginListener(LoginListeners.BizLoginListener bizLoginListener);

    void setTokenListener(LoginListeners.TokenListener tokenListener);

    void setRefreshTicketInvalidListener(LoginListeners.RefreshTicketInvalidListener invalidListener);

    /**
     * Add counterparts exist only for login, business-login, jump, logout and token listeners;
     * every other hook has just a setter.
     */
    void addLoginListener(LoginListeners.LoginListener loginListener);

    void addBizLoginListener(LoginListeners.BizLoginListener bizLoginListener);

    void addLoginJumpListener(LoginListeners.LoginJumpListener loginJumpListener);

    void addLoginOutListener(LoginListeners.LoginOutListener loginOutListener);

    void addTokenListener(LoginListeners.TokenListener tokenListener);

    void setCustomStateFragment(LoginListeners.CustomStateFragment customStateFragment);

    void setLoadingViewListener(LoginListeners.LoadingViewListener loadingViewListener);

    void setGetParamsListener(LoginListeners.GetParamsListener getParamsListener);

    void clearListeners();

    void setWhatsAppListener(LoginListeners.WhatsAppListener whatsAppListener);
}
