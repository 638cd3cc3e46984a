/*
 * Extension and top-level helpers for Android views: they resize views and set margins through
 * their layout params, read string, color and drawable resources with fallbacks when the context
 * is null or the lookup fails, and start Glide image loads that quietly stop on a null context or
 * an exception. Text helpers pass a string to HighlightUtil, put the resulting spannable on a
 * TextView, or set a linear gradient shader on its paint. The helpers keep no shared state and can
 * be called in any order.
 */
package com.kf.universal.pay.onecar.util

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import java.util.Locale

fun View.setSize(width: Int, height: Int) {
    val lp = layoutParams
    lp.width = width
    lp.height = height
    // Assigning the params back through the setter is what makes the view lay out again with the
    // new size; changing the fields alone would not.
    layoutParams = lp
}

fun View.setWidth(width: Int) {
    val lp = layoutParams
    lp.width = width
    layoutParams = lp
}

fun View.setHeight(height: Int) {
    val lp = layoutParams
    lp.height = height
    layoutParams = lp
}

/**
 * Int.MIN_VALUE leaves the corresponding margin unchanged.
 */
fun View.setMargin(
    start: Int = Int.MIN_VALUE,
    top: Int = Int.MIN_VALUE,
    end: Int = Int.MIN_VALUE,
    bottom: Int = Int.MIN_VALUE
) {
    // Views whose params carry no margins are left untouched rather than failing on the cast.
    val lp = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    // Only values above the sentinel are applied, so setMargin(top = 8) changes topMargin and
    // keeps the other three margins.
    if (start > Int.MIN_VALUE) {
        lp.marginStart = start
    }
    if (top > Int.MIN_VALUE) {
        lp.topMargin = top
    }
    if (end > Int.MIN_VALUE) {
        lp.marginEnd = end
    }
    if (bottom > Int.MIN_VALUE) {
        lp.bottomMargin = bottom
    }
    layoutParams = lp
}

fun View.setMarginStart(start: Int) {
    val lp = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    lp.marginStart = start
    layoutParams = lp
}

/**
 * A null context or any Throwable from the lookup gives an empty string instead of an exception.
 */
fun getString(context: Context?, @StringRes strId: Int): String {
    if (context == null) {
        return ""
    }
    return try {
        context.getString(strId)
    } catch (throwable: Throwable) {
        ""
    }
}

@ColorInt
fun getColor(context: Context?, @ColorRes colorId: Int): Int {
    // Color.TRANSPARENT is the fallback, so a failed lookup draws nothing rather than failing.
    if (context == null) {
        return Color.TRANSPARENT
    }
    return try {
        ContextCompat.getColor(context, colorId)
    } catch (throwable: Throwable) {
        Color.TRANSPARENT
    }
}

fun getDrawable(context: Context?, @DrawableRes drawableId: Int): Drawable? {
    if (context == null) {
        return null
    }
    return try {
        ContextCompat.getDrawable(context, drawableId)
    } catch (throwable: Throwable) {
        null
    }
}

fun loadDrawable(context: Context?, @DrawableRes drawableId: Int = 0, imageView: ImageView) {
    context ?: return
    // Any Exception thrown while starting the Glide load is swallowed, so the ImageView keeps
    // whatever it showed before.
    try {
        Glide.with(context)
            .load(drawableId)
            .into(imageView)
    } catch (ignore: Exception) {
    }
}

fun loadImage(context: Context?, url: String?, imageView: ImageView) {
    context ?: return
    try {
        Glide.with(context)
            .load(url)
            .into(imageView)
    } catch (ignore: Exception) {
    }
}

fun loadImageWithTarget(context: Context?, url: String?, @DrawableRes error: Int = 0, target: Target<Drawable>) {
    context ?: return
    try {
        // The same resource serves as both placeholder and error image, so it shows while loading
        // and stays if the load fails.
        Glide.with(context)
            .load(url)
            .placeholder(error)
            .error(error)
            .into(target)
    } catch (ignore: Exception) {
    }
}

fun loadImageWithPlaceholder(
    context: Context?,
    url: String?,
    @DrawableRes error: Int = 0,
    imageView: ImageView
) {
    context ?: return
    try {
        Glide.with(context)
            .load(url)
            .placeholder(error)
            .error(error)
            .into(imageView)
    } catch (ignore: Exception) {
    }
}

fun isHttpUrl(text: String?) = text?.lowercase(Locale.getDefault())?.startsWith("http") == true

fun TextView.highLight(
    text: CharSequence?,
    @ColorInt highlightColor: Int = Color.parseColor("#FE01A2"),
    textSize: Int = 0,
    fontProvider: Typeface? = null,
    isBold: Boolean = false,
    positions: HighlightUtil.HighlightRange? = null,
    emptyAction: ((tv: TextView) -> Unit)? = null
): Boolean {
    var result = false
    // Returns false for null or blank text; emptyAction, when given, replaces the default of
    // hiding the view.
    if (text.isNullOrBlank()) {
        if (emptyAction != null) {
            emptyAction.invoke(this)
        } else {
            isGone = true
        }
        return result
    }
    val spannableString = HighlightUtil.highlightWithTextSize(
        text.toString(), textSize, highlightColor,
        fontProvider, isBold, positions
    )
    // The view is made visible after the text is set, since an earlier blank call may have hidden
    // it.
    this.text = spannableString
    isVisible = true
    result = true
    return result
}

fun buildHighlightText(
    text: String?,
    @ColorInt highlightColor: Int = Color.TRANSPARENT,
    textSize: Int = 0,
    fontProvider: Typeface? = null,
    isBold: Boolean = false
): CharSequence? {
    // Null text returns null without calling HighlightUtil; no highlight positions are passed.
    return text?.let {
        HighlightUtil.highlightWithTextSize(
            text,
            textSize,
            highlightColor,
            fontProvider,
            isBold,
            null
        )
    }
}

/**
 * 设置渐变色
 */
fun TextView.setGradientColor(startColor: Int, endColor: Int) {
    // Text width is estimated as text size times character count, so a 40 px size and 5 characters
    // give a gradient from x 0 to 200 and from y 0 to 40.
    val textWidth = paint.textSize * text.length
    val gradientShader = LinearGradient(
        0f, 0f,  // 起始位置
        textWidth, paint.textSize,  // 结束位置
        startColor, endColor,  // 起始颜色和结束颜色
        Shader.TileMode.CLAMP  // TileMode
    )
    paint?.shader = gradientShader
}
