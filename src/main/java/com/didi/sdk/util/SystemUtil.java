package com.didi.sdk.util;

import android.content.Context;
import android.provider.Settings;

import com.didi.sdk.tools.utils.ktx.AppHolderKt;
import com.peltelin.driver.util.AppUtil;

/**
 * Device facts.
 */
public final class SystemUtil {

    private SystemUtil() {
    }

    /** The device id: apps cannot read the IMEI since Android 10, so the Android ID stands for it. */
    public static String getIMEI() {
        Context context = AppHolderKt.getAppContext();
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    /** The channel the app was installed from (its LOCALCHANNEL file), "" when none is kept. */
    public static String getChannelId() {
        String channel = AppUtil.getChannel();
        return channel != null ? channel : "";
    }
}
