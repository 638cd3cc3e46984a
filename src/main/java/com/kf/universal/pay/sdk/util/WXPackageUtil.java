/*
 * Looks up a fixed package's signatures through the PackageManager and logs each one, lowercased.
 * It returns nothing and stops early with a log line when the package info or the signature array
 * is null.
 */
package com.kf.universal.pay.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.kf.universal.base.log.LogUtil;

public class WXPackageUtil {

    public static final String TAG = "WXPackageUtil";

    public static void validateWxSignature(Context context) {
        try {
            LogUtil.fi(TAG, "validate WX signature start，");
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.tencent.mm", PackageManager.GET_SIGNATURES);
            if (packageInfo == null) {
                LogUtil.fi(TAG, "WX packageInfo is null");
                return;
            }

            Signature[] signatures = packageInfo.signatures;
            if (signatures == null) {
                LogUtil.fi(TAG, "WX signatures is null");
                return;
            }

            // check signature
            for (Signature signature : signatures) {
                String signatureStr = signature.toCharsString();
                LogUtil.fi(TAG, "check signature:" + signatureStr.toLowerCase());
            }

        } catch (Exception e) {
            // Every Exception, including NameNotFoundException when the package is absent, is
            // swallowed here. The method then returns normally and leaves only this log line.
            LogUtil.fi(TAG, "get WX packageInfo error");
        }
    }
}
