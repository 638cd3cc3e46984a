/*
 * Extension helpers that turn resource ids, color strings and dip values into colors, strings,
 * sizes, drawables and inflated views, and fetch ViewModels. Resource lookups go through
 * AppContext.application, and every inflation shares one lazily created LayoutInflater in the
 * companion object. The extensions are class members, so callers need an ExtFunctionUtil instance
 * in scope to use them.
 */
package com.didi.sdk.foundation.tools

import annotations.Export
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// 所有扩展函数集合工具类
class ExtFunctionUtil {

    companion object {

        /**
         * Built on first use, so AppContext.application must be set before the first inflation.
         */
        @Export
        private val layoutInflater: LayoutInflater by lazy {
            LayoutInflater.from(AppContext.application)
        }
    }

    /**
     * ViewModelProvider returns the instance already stored for this owner and class, so
     * configLiveData runs again on repeat calls for the same instance.
     */
    inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(configLiveData: (T) -> Unit = {}): T {
        return ViewModelProvider(this)[T::class.java].also {
            configLiveData(it)
        }
    }

    inline fun <reified T : ViewModel> getViewModel(
        owner: ViewModelStoreOwner,
        configLiveData: (T) -> Unit = {}
    ): T {
        return ViewModelProvider(owner)[T::class.java].also {
            configLiveData(it)
        }
    }

    @ColorInt
    fun String?.parseColorOrDefault(@ColorInt default: Int = 0): Int {
        // A null string or one Color.parseColor rejects gives default, for example 0 for "red1".
        return this?.runCatching { Color.parseColor(this) }?.getOrElse { default } ?: default
    }

    @ColorInt
    fun Int.getColor(): Int {
        return takeIf { it > 0 }?.let { AppContext.application.resources.getColor(this) } ?: 0
    }

    /**
     * Uses system metrics and truncates: at density 1.5, 3 dip is 4.5 px and returns 4.
     */
    fun Number.dipToPx(): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    fun Int.getDimensionPixelSize2(): Int {
        return AppContext.application.resources.getDimensionPixelSize(this)
    }

    fun Int.inflateLayout(
        parent: ViewGroup? = null,
        attachToParent: Boolean = false
    ) = layoutInflater.inflate(this, parent, attachToParent)

    fun Int.getString2(): String {
        // Ids of zero or below return "" without a lookup.
        return takeIf { it > 0 }?.let { AppContext.application.getString(this) } ?: ""
    }

    fun Int.getFormattedString(vararg params: Any?): String {
        return takeIf { it > 0 }?.let { AppContext.application.resources.getString(this, *params) } ?: ""
    }

    fun <T : View> ViewGroup.inflateView(
        @LayoutRes layout: Int,
        attachToParent: Boolean = false
    ): T {
        // With attachToParent true, inflate returns this ViewGroup, not the layout root, so T must
        // fit the parent.
        return layoutInflater.inflate(layout, this, attachToParent) as T
    }

    fun Int.getDrawable2(): Drawable {
        return AppContext.application.resources.getDrawable(this)
    }

}
