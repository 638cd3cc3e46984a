/*
 * Tells whether a throwable's direct cause is a connect, timeout or unknown-host failure, checked
 * by name in the cause's text.
 */
package com.sdk.address.util;

import android.text.TextUtils;

/**
 * @Description 判断是否为网络异常
 */
public class NetworkErrorChecker {
    /**
     * 判断异常的cause是否为网络异常
     */
    public static boolean isNetworkCauseError(Throwable e) {
        if (e != null && e.getCause() != null) {
            Throwable rpcError = e.getCause();
            if (rpcError != null) {
                // Throwable.toString holds the class name and message, so a cause whose message
                // contains one of these names also matches; deeper causes are not examined.
                String desc = rpcError.toString();
                if (!TextUtils.isEmpty(desc)) {
                    if (desc.contains("ConnectException")) {
                        return true;
                    } else if (desc.contains("SocketTimeoutException")) {
                        return true;
                    } else if (desc.contains("UnknownHostException")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
