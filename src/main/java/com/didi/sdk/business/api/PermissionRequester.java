/*
 * A singleton that asks for POST_NOTIFICATIONS and keeps the one callback awaiting an answer.
 * request answers at once when the permission is granted; otherwise it stores the callback and
 * starts the system request from an activity. The activity forwards its result to
 * onRequestPermissionsResult, which matches the request code, clears the stored callback and
 * reports grant or denial. A second request before the answer replaces the stored callback.
 */
package com.didi.sdk.business.api;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.didi.sdk.business.view.BaseRawActivity;

import app.settings.AppContextProvider;

/**
 * Asks the driver for the notification permission over the top activity. The activity hands the
 * answer back through {@link #onRequestPermissionsResult} (BaseRawActivity does).
 */
public final class PermissionRequester {

    /**
     * Passed to the system and checked on return, so results of other requests are ignored.
     */
    static final int REQUEST_CODE = 0x4e50;

    private static final PermissionRequester INSTANCE = new PermissionRequester();

    private final Host host = new Host();
    private PermissionListener.Callback pending;

    private PermissionRequester() {
    }

    public static PermissionRequester getInstance() {
        return INSTANCE;
    }

    public Host getHost() {
        return host;
    }

    /** Granted already → onPermissionGranted at once; else asks over {@code context}, an Activity. */
    public void request(Context context, PermissionListener.Callback callback) {
        String[] permissions = {Manifest.permission.POST_NOTIFICATIONS};
        if (ContextCompat.checkSelfPermission(context, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionGranted(new PermissionListener.Result(permissions,
                    new int[]{PackageManager.PERMISSION_GRANTED}));
            return;
        }
        if (!(context instanceof Activity)) {
            // When the permission is not granted and there is no activity, the callback is never
            // called.
            return;
        }
        pending = callback;
        ActivityCompat.requestPermissions((Activity) context, permissions, REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        // Cleared before calling back, so a callback that requests again sets a new pending
        // callback that is not then wiped.
        PermissionListener.Callback callback = pending;
        pending = null;
        PermissionListener.Result result = new PermissionListener.Result(permissions, grantResults);
        // Only the first entry counts, since one permission is asked for. An empty array, as from
        // an interrupted request, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionGranted(result);
        } else {
            callback.onPermissionDenied(result);
        }
    }

    /** Where a request is shown: the top activity, else the app. */
    public static final class Host {
        public Context getContext() {
            // Checked on every call, so it follows whichever activity is on top at that moment.
            Activity top = BaseRawActivity.getTopActivity();
            return top != null ? top : AppContextProvider.getContext();
        }
    }
}
