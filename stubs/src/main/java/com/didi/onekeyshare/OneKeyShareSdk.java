// Stands in for the share SDK (com.didi.onekeyshare), which is not served. There is no share
// target here: a share is logged and kept as the last request, with the panel it was shown in.
package com.didi.onekeyshare;

import android.app.Activity;
import android.util.Log;

import com.didi.onekeyshare.callback.IShareCallback;
import com.didi.onekeyshare.entity.ShareInfo;
import com.didi.onekeyshare.view.IShareView;

public final class OneKeyShareSdk {
    private static ShareInfo lastInfo;
    private static IShareCallback lastCallback;
    private static IShareView lastShareView;

    private OneKeyShareSdk() {
    }

    /** The third and fifth arguments (panel options) are passed as null by the app. */
    public static void share(Activity activity, ShareInfo info, Object panelOptions, IShareCallback callback,
                             Object extraOptions) {
        Log.i("OneKeyShareSdk", "share " + (info == null ? null : info.title) + " to "
                + (info == null ? null : info.platforms));
        lastInfo = info;
        lastCallback = callback;
        lastShareView = ShareConfig.getInstance().getShareView();
    }

    public static ShareInfo getLastInfo() {
        return lastInfo;
    }

    public static IShareCallback getLastCallback() {
        return lastCallback;
    }

    public static IShareView getLastShareView() {
        return lastShareView;
    }
}
