/*
 * Static pass-throughs to DeviceInfoProvider. Only the context lookup sits in a try block, so an
 * exception from the provider there never reaches the caller.
 */
package com.didi.trackupload.sdk.utils;

import android.content.Context;

import device.DeviceInfoProvider;

public class DeviceInfo {

    public static String getPrimaryInfo() {
        return  DeviceInfoProvider.getPrimaryInfo();
    }

    public static String getSecondaryInfo() {
        return  DeviceInfoProvider.getSecondaryInfo();
    }

    // 获取失败时返回空字符串
    public static String getContextInfo(Context c) {
        String info = "";
        try {
            info = DeviceInfoProvider.getContextInfo(c);
        } catch (Exception e) {

        }
        return info;
    }
}
