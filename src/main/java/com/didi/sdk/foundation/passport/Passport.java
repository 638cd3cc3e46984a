package com.didi.sdk.foundation.passport;

import com.didi.unifylogin.api.OneLoginFacade;

/**
 * The signed-in driver as the app's foundation layer sees it, read from the login store.
 */
public final class Passport {

    private static final Passport INSTANCE = new Passport();

    private Passport() {
    }

    public static Passport getInstance() {
        return INSTANCE;
    }

    public String getUid() {
        return OneLoginFacade.getStore().getUid();
    }
}
