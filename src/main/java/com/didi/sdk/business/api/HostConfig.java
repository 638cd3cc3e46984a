/*
 * A singleton whose getters each read one key from the private "host_config" SharedPreferences
 * file. Nothing is cached, so a host written there is used from the next call on. Lookup goes from
 * the key to base_host to the string resource, and an empty string counts as unset at each step.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.peltelin.driver.R;

import app.settings.AppContextProvider;

/**
 * The hosts the app calls, from settings: the "host_config" store holds one key per host and a
 * "base_host" that any host not set falls back to; without it the string hh_base_host applies.
 */
public final class HostConfig {

    private static final HostConfig INSTANCE = new HostConfig();

    /**
     * These are package-private, so other classes in this package can reach the same file and
     * fallback key.
     */
    static final String STORE = "host_config";
    static final String BASE_HOST = "base_host";

    private HostConfig() {
    }

    public static HostConfig getInstance() {
        return INSTANCE;
    }

    public static HostConfig instance() {
        return INSTANCE;
    }

    public String getMasHost() {
        return host("mas_host");
    }

    public String getOmegaHost() {
        return host("omega_host");
    }

    public String getInviteHost() {
        return host("invite_host");
    }

    public String getTravelHost() {
        return host("travel_host");
    }

    public String getPayHost() {
        return host("pay_host");
    }

    /** Where speech resources (TTS and assistant models) are downloaded from. */
    public String getSpeechResHost() {
        return host("speech_res_host");
    }

    public String getMapHost() {
        return host("map_host");
    }

    public String getWatermarkHost() {
        return host("watermark_host");
    }

    /** The host set for {@code key}, else the base host. */
    public String getDeviceApiHost() {
        return host("device_api_host");
    }

    /**
     * Example: with pay_host stored as "" and base_host stored as B, getPayHost returns B; with
     * neither stored it returns the resource value. The result is empty only if the resource
     * itself is.
     */
    String host(String key) {
        Context context = AppContextProvider.getContext();
        SharedPreferences prefs = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
        String host = prefs.getString(key, null);
        if (TextUtils.isEmpty(host)) {
            host = prefs.getString(BASE_HOST, null);
        }
        if (TextUtils.isEmpty(host)) {
            host = context.getString(R.string.hh_base_host);
        }
        return host;
    }
}
