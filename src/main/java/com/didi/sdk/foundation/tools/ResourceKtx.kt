package com.didi.sdk.foundation.tools

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import app.settings.AppContextProvider

/** The dimension in px, from the app's resources. */
fun dimenPx(@DimenRes id: Int): Int = AppContextProvider.getContext().resources.getDimensionPixelSize(id)

/** The string from the app's resources. */
fun resString(@StringRes id: Int): String = AppContextProvider.getContext().getString(id)

/** Inflates this layout with the app's context, without a parent. */
fun @receiver:LayoutRes Int.inflateView(): View = LayoutInflater.from(AppContextProvider.getContext()).inflate(this, null)
