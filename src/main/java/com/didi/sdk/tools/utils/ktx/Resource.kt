/*
 * Converts dp values to pixels and reads colors, dimensions, drawables and strings through the
 * context stored by init, so those lookups need init to have run first. Color strings fall back to
 * a default when parsing fails. The color and string getters return 0 or an empty string for IDs
 * of zero or below.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

import com.didi.sdk.tools.utils.ScreenUtils

/**
 * Truncates toward zero, so 1.5 dp at density 3 gives 4 px from 4.5.
 */
val Number.px: Int get() = this.pxFloat.toInt()

/**
 * Uses system display metrics, so it works even before init is called.
 */
val Number.pxFloat get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)

val screenWidth get() = ScreenUtils.getScreenWidth()

val screenHeight get() = ScreenUtils.getScreenHeight()

// status bar height
val statusBarHeight get() = ScreenUtils.getStatusBarHeight()

/**
 * Gives 0, a fully transparent color, for null or unparsable strings.
 */
val String?.color: Int
    get() = parseColorOrDefault(0)

@ColorInt
fun String?.parseColorOrDefault(@ColorInt default: Int = 0): Int {
    return if (this != null) {
        try {
            Color.parseColor(this)
        } catch (th: Throwable) {
            default
        }
    } else {
        default
    }
}

@ColorInt
fun String?.parseColorOrResource(@ColorRes default: Int = android.R.color.transparent): Int {
    return if (this != null) {
        // the fallback color is resolved before parsing
        val fallback = default.color
        try {
            Color.parseColor(this)
        } catch (th: Throwable) {
            fallback
        }
    } else {
        default.color
    }
}

val Int.color: Int
    get() {
        // Returns 0 without a lookup, so a non-positive ID such as 0 never reaches ContextCompat.
        if (this <= 0) return 0
        return ContextCompat.getColor(appContext, this)
    }

val Int.dimensionPixelSize: Int
    get() = appResource.getDimensionPixelSize(this)

val Int.drawable: Drawable?
    get() = ContextCompat.getDrawable(appContext, this)

val Int.string: String
    get() {
        if (this <= 0) return ""
        return appContext.getString(this)
    }

fun Int.formattedString(vararg params: Any?): String {
    if (this <= 0) return ""
    return appResource.getString(this, *params)
}

/**
 * JvmName avoids a JVM signature clash with the Int.color getter, which also compiles to
 * getColor(int).
 */
@ColorInt
@JvmName("getColorOfRes")
fun getColor(@ColorRes id: Int): Int = id.color

fun getDimen(@DimenRes id: Int): Int = id.dimensionPixelSize

fun dimenPx(@DimenRes id: Int): Int = id.dimensionPixelSize

fun ImageView.getDrawableOrNull(): Drawable? = drawable
