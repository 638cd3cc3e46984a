/*
 * Answers questions about the signed-in driver from two stores: the login store for ticket, uid
 * and phone, and a private preferences file for the access key id. Every getter returns "" instead
 * of null, so callers can use the result without a null check.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.unifylogin.api.OneLoginFacade;

import app.settings.AppContextProvider;

/**
 * The signed-in driver: ticket, uid and phone from the login store; the map key from the
 * "account" store. Empty when nobody is signed in.
 */
public final class AccountProvider {

    private static final AccountProvider INSTANCE = new AccountProvider();

    static final String STORE = "account";

    private AccountProvider() {
    }

    public static AccountProvider getInstance() {
        return INSTANCE;
    }

    public String getTicket() {
        // nonNull maps a missing token to "", and the same holds for uid and phone below.
        return nonNull(OneLoginFacade.getStore().getToken());
    }

    public String getUid() {
        return nonNull(OneLoginFacade.getStore().getUid());
    }

    public String getPhone() {
        return nonNull(OneLoginFacade.getStore().getPhone());
    }

    public String accessKeyId() {
        // Returns "" when the key has never been written.
        return prefs().getString("access_key_id", "");
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    private static SharedPreferences prefs() {
        // Opens the preferences file on every call through the application context, so
        // AppContextProvider must already hold a context.
        return AppContextProvider.getContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }
}
