package com.didi.sdk.business.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import app.settings.AppContextProvider;

/**
 * Short toasts over the app's context, shown on the main thread; an empty text shows none.
 */
public final class ToastHelper {

    private static final ToastHelper INSTANCE = new ToastHelper();

    private final Handler main = new Handler(Looper.getMainLooper());

    private ToastHelper() {
    }

    public static ToastHelper getInstance() {
        return INSTANCE;
    }

    public void showToast(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContextProvider.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            main.post(() -> showToast(text));
        }
    }

    public void showToast(@StringRes int resId) {
        showToast(AppContextProvider.getContext().getString(resId));
    }
}
