/*
 * Gathers the module's listener and delegate types as nested interfaces with no members, under one
 * holder that cannot be instantiated, so each is named LoginListeners.Name.
 */
package com.didi.unifylogin.listener;

/**
 * The callbacks and delegates a host app registers with the login module (kept by
 * {@link ListenerManager}). Nothing in the app calls into them, so they declare no member.
 */
public final class LoginListeners {

    /**
     * Private, because the class only serves as a namespace for the interfaces below.
     */
    private LoginListeners() {
    }

    /**
     * Any class can implement these without writing a method. A lambda cannot stand for one, since
     * none has an abstract method.
     */
    public interface BizLoginListener {
    }

    public interface CancelAccFinishListener {
    }

    public interface CustomStateFragment {
    }

    public interface ExtraInfoListener {
    }

    public interface FaceListener {
    }

    public interface GetParamsListener {
    }

    public interface GlobalizationListener {
    }

    public interface GuidePermissionsDelegate {
    }

    public interface LoadingViewListener {
    }

    public interface LocationListener {
    }

    public interface LoginBaseActivityDelegate {
    }

    public interface LoginInterceptor {
    }

    public interface LoginJumpListener {
    }

    public interface LoginListener {
    }

    public interface LoginOutListener {
    }

    public interface ModifyEmailListener {
    }

    public interface ModifyPasswordListener {
    }

    public interface MultiFactorListener {
    }

    public interface PrivacyListener {
    }

    public interface RefreshTicketInvalidListener {
    }

    public interface SetCellListener {
    }

    public interface TokenListener {
    }

    public interface VerifyCodeListener {
    }

    public interface WebViewListener {
    }

    public interface WhatsAppListener {
    }
}
