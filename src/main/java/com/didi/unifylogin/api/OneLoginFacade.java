/*
 * Serves the action api as the first implementation the service loader finds. The store is a thin
 * wrapper whose every call reads or writes the sign-in SDK's SharedPreferences file directly, so
 * separate wrappers over that file see each other's writes.
 */
package com.didi.unifylogin.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didi.unifylogin.store.LoginStore;
import com.peltelin.driver.app.HHDriverApplication;

import reflect.TypeRef;

/**
 * Entry to the login module: the action api bound through the loader, and the login store, kept
 * in SharedPreferences (the sign-in SDK's file, which its logout clears).
 */
public final class OneLoginFacade {

    private OneLoginFacade() {
    }

    public static ILoginActionApi getAction() {
        // Returns the first loaded service and ignores any others; null means none is bound.
        for (ILoginActionApi action : TypeRef.loadServices(ILoginActionApi.class)) {
            return action;
        }
        return null;
    }

    public static ILoginStoreApi getStore() {
        // Builds a new wrapper on each call. The application's onCreate must have set the instance
        // first, or getInstance() returns null and this throws NullPointerException.
        return new PrefsLoginStore(HHDriverApplication.getInstance()
                .getSharedPreferences(LoginStore.PREFS_NAME, Context.MODE_PRIVATE));
    }

    private static final class PrefsLoginStore implements ILoginStoreApi {

        private static final String TOKEN = "token";
        private static final String UID = "uid";
        private static final String EXPIRE_TIME = "expire_time";
        private static final String ROLE = "role";

        private final SharedPreferences prefs;

        PrefsLoginStore(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        @Override
        public int getRole() {
            return prefs.getInt(ROLE, 0);
        }

        @Override
        public String getUid() {
            return prefs.getString(UID, null);
        }

        @Override
        public String getToken() {
            return prefs.getString(TOKEN, null);
        }

        @Override
        public String getEmail() {
            return prefs.getString("email", null);
        }

        @Override
        public String getPhone() {
            return prefs.getString("phone", null);
        }

        @Override
        public String getName() {
            return prefs.getString("name", null);
        }

        @Override
        public String getLoginName() {
            return prefs.getString("login_name", null);
        }

        @Override
        public long getExpireTime() {
            // In milliseconds, since isTokenValid compares it with System.currentTimeMillis; reads
            // 0 when nothing is stored.
            return prefs.getLong(EXPIRE_TIME, 0L);
        }

        @Override
        public boolean isLogin() {
            // Logged in means a non-empty token; with a null or empty token the user counts as
            // logged out, whatever the other keys hold.
            return !TextUtils.isEmpty(getToken());
        }

        @Override
        public boolean isPhoneBound() {
            return !TextUtils.isEmpty(getPhone());
        }

        @Override
        public boolean isTokenValid() {
            // Example: a token stored with no expire_time reads 0 here, so the user is logged in
            // but the token is never valid.
            return isLogin() && getExpireTime() > System.currentTimeMillis();
        }

        @Override
        public boolean hasRole(int role) {
            // Example: with role 2 stored and a token present, hasRole(2) is true and hasRole(0)
            // is false; with no token, every role gives false.
            return isLogin() && getRole() == role;
        }

        @Override
        public String getCountryCode() {
            return prefs.getString("country_code", null);
        }

        @Override
        public String getRefreshToken() {
            return prefs.getString("refresh_token", null);
        }

        @Override
        public void saveLoginInfo(String token, String uid, long expireTime, int role) {
            // A single editor writes all four keys, so they commit together; apply returns before
            // the disk write, but readers already see the new values.
            prefs.edit()
                    .putString(TOKEN, token)
                    .putString(UID, uid)
                    .putLong(EXPIRE_TIME, expireTime)
                    .putInt(ROLE, role)
                    .apply();
        }

        @Override
        public int getIntValue(String key) {
            return prefs.getInt(key, 0);
        }

        @Override
        public void clearKey(String key) {
            prefs.edit().remove(key).apply();
        }
    }
}
