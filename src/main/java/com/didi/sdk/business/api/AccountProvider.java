package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

import app.settings.AppContextProvider;

/**
 * The signed-in driver's credentials, kept in the "account" store that sign-in writes
 * (keys "ticket" and "access_key_id"); empty when nobody is signed in.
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
        return prefs().getString("ticket", "");
    }

    public String accessKeyId() {
        return prefs().getString("access_key_id", "");
    }

    private static SharedPreferences prefs() {
        return AppContextProvider.getContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }
}
