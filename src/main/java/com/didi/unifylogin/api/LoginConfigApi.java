/*
 * Implements ILoginConfigApi by forwarding each setter to a static holder: LoginPreferredConfig
 * for UI and feature switches, LoginNetConstants for network endpoints, ListenerManager for
 * delegates and LoginOmegaUtil for analytics params. The class holds no fields, so any instance
 * writes the same shared configuration. Only three setters inspect their input: setDefaultPhone
 * skips empty values, setOmegaParams skips null, and setButtonStyle turns an id into a style
 * resource. setTextAdapter is an extra static entry point outside the interface.
 */
package com.didi.unifylogin.api;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.unifylogin.base.net.LoginNetConstants;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.utils.LoginOmegaUtil;

import java.util.List;
import java.util.Map;

import binding.VendorBinding;

@VendorBinding(ILoginConfigApi.class)
public class LoginConfigApi implements ILoginConfigApi {

    /**
     * Style ids accepted by the deprecated setButtonStyle; each one is mapped there to a single
     * style resource.
     */
    public static final int GRAY_BUTTON = 0;

    public static final int ORANGE_BUTTON = 1;

    public static final int ORANGE_GRADUAL_BUTTON = 2;

    public static final int ONE_KEY_PURPLR_BUTTON = 3;

    public static final int ONE_KEY_PINK_BUTTON = 4;

    /**
     * Static and absent from ILoginConfigApi, so callers reach it through this class rather than
     * through an interface instance.
     */
    public static void setTextAdapter(LoginTextAdapter loginTextAdapter) {
        LoginPreferredConfig.setTextAdapter(loginTextAdapter);
    }

    @Override
    public void setGlobalizationEnabled(boolean isGlobalization) {
        LoginPreferredConfig.setGlobalizationEnabled(isGlobalization);
    }

    @Override
    public void setDefaultCountryCode(String code) {
        LoginPreferredConfig.setDefaultCountryCode(code);
    }

    @Override
    public void setDefaultPhone(String defaultPhone) {
        // An empty phone returns early, leaving any default phone set earlier untouched.
        if (TextUtil.isEmpty(defaultPhone)) {
            return;
        }
        LoginPreferredConfig.setDefaultPhone(defaultPhone);
    }

    @Override
    public void setBaseActivityDelegate(LoginListeners.LoginBaseActivityDelegate loginBaseActivityDelegate) {
        // Delegates are stored in ListenerManager, not in LoginPreferredConfig.
        ListenerManager.setLoginBaseActivityDelegate(loginBaseActivityDelegate);
    }

    @Override
    public void setNetBaseUrl(String url) {
        // Base URL, host and API path are three separate settings in LoginNetConstants, each
        // written on its own.
        LoginNetConstants.setBaseUrl(url);
    }

    @Override
    public void setShowTitleEnabled(final boolean enable) {
        LoginPreferredConfig.setShowTitleEnabled(enable);
    }

    @Override
    public void setButtonStyle(int styleId) {
        // Negative ids return without touching the style. Ids 0 to 4 pick their matching style,
        // and any other non-negative id falls back to OneLoginStyle, as GRAY_BUTTON does. For
        // example, setButtonStyle(2) sets LoginStyleGeradualOrange, setButtonStyle(9) sets
        // OneLoginStyle, and setButtonStyle(-1) changes nothing.
        if (styleId > -1) {
            switch (styleId) {
                case GRAY_BUTTON:
                    // Each branch goes through setStyleResId, so the deprecated path stores the
                    // style exactly as a direct setStyleResId call would.
                    setStyleResId(R.style.OneLoginStyle);
                    break;
                case ORANGE_BUTTON:
                    setStyleResId(R.style.LoginStyleOrange);
                    break;
                case ORANGE_GRADUAL_BUTTON:
                    setStyleResId(R.style.LoginStyleGeradualOrange);
                    break;
                case ONE_KEY_PURPLR_BUTTON:
                    setStyleResId(R.style.DOneKeyLoginStyle);
                    break;
                case ONE_KEY_PINK_BUTTON:
                    setStyleResId(R.style.POneKeyLoginStyle);
                    break;
                default:
                    setStyleResId(R.style.OneLoginStyle);
                    break;
            }
        }
    }

    @Override
    public void setNetHost(String hostName) {
        LoginNetConstants.setHost(hostName);
    }

    @Override
    public void setPasswordLoginEnabled(boolean enablePwdLogin) {
        LoginPreferredConfig.setPasswordLoginEnabled(enablePwdLogin);
    }

    @Override
    public void setStyleResId(int style_res_id) {
        LoginPreferredConfig.setStyleResId(style_res_id);
    }

    @Override
    public void setSmsLoginEnabled(boolean enableSmsLogin) {
        LoginPreferredConfig.setSmsLoginEnabled(enableSmsLogin);
    }

    @Override
    public void setPrivacyCheckEnabled(boolean privacyCheckEnabled) {
        LoginPreferredConfig.setPrivacyCheckEnabled(privacyCheckEnabled);
    }

    @Override
    public void setOneKeyEnabled(boolean enableOneKeyLogin) {
        LoginPreferredConfig.setOneKeyEnabled(enableOneKeyLogin);
    }

    @Override
    public void setLoginInterceptorEnabled(boolean enableLoginInterceptor) {
        LoginPreferredConfig.setLoginInterceptorEnabled(enableLoginInterceptor);
    }

    @Override
    public void setCheckboxDefaultChecked(boolean checked) {
        LoginPreferredConfig.setCheckboxDefaultChecked(checked);
    }

    @Override
    public void setCheckboxEnabled(boolean enable) {
        LoginPreferredConfig.setCheckboxEnabled(enable);
    }

    @Override
    public void setGuidePermissionsDelegate(LoginListeners.GuidePermissionsDelegate delegate) {
        ListenerManager.setGuidePermissionsDelegate(delegate);
    }

    @Override
    public void setDarkModeEnabled(boolean isDarkMode) {
        LoginPreferredConfig.setDarkModeEnabled(isDarkMode);
    }

    @Override
    public void setOmegaParams(Map<String, Object> params) {
        // A null map is skipped, so earlier analytics params stay in place; a non-null map is
        // passed on as is.
        if (params != null) {
            LoginOmegaUtil.setOmegaParams(params);
        }
    }

    @Override
    public void setNetApiPath(String netApiPath) {
        LoginNetConstants.setApiPath(netApiPath);
    }

    @Override
    public void setCountdownSeconds(int seconds) {
        // No range check happens here; zero or negative seconds reach LoginPreferredConfig
        // unchanged.
        LoginPreferredConfig.setCountdownSeconds(seconds);
    }

    @Override
    public void setAutoFillEnabled(boolean enableAutoFill) {
        LoginPreferredConfig.setAutoFillEnabled(enableAutoFill);
    }

    @Override
    public void setKeyboardEnabled(boolean enableKeyboard) {
        LoginPreferredConfig.setKeyboardEnabled(enableKeyboard);
    }

    @Override
    public void setFieldWithValue(String field, int index) {
        // Passed through unchanged; this class gives no meaning to field or index.
        LoginPreferredConfig.setFieldWithValue(field, index);
    }

    @Override
    public void setLaws(List<Law> laws) {
        // The list is forwarded unchecked, so this method neither filters null entries nor rejects
        // an empty list.
        LoginPreferredConfig.setLaws(laws);
    }

    @Override
    public void setAgreementNames(List<String> names) {
        LoginPreferredConfig.setAgreementNames(names);
    }

    @Override
    public void setImmersiveEnabled(boolean isImmersive) {
        LoginPreferredConfig.setImmersiveEnabled(isImmersive);
    }
}
