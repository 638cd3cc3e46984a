/*
 * Each SpannableString extension attaches one span (absolute, relative or custom size, bold, or
 * foreground color) over startIndex inclusive to endIndex exclusive. Each returns the same
 * instance, so calls can be chained. All of them use SPAN_INCLUSIVE_EXCLUSIVE, and setSpan throws
 * if the range falls outside the text.
 */
package com.didi.sdk.tools.utils

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

import androidx.annotation.ColorInt

import span.CustomSizeSpan

/**
 * fun ToDo 仅支持常用一些样式，如需其他样式个性化，可通过 SpannableStringBuilder.setSpan 方法实现
 * */
fun CharSequence?.isEmptyText(): Boolean = TextUtil.isEmpty(this)

/**
 * symbolFontSize is treated as pixels unless isDp is true, in which case AbsoluteSizeSpan reads it
 * as density-independent pixels.
 */
fun SpannableString.setAbsoluteSize(
    startIndex: Int,
    endIndex: Int,
    symbolFontSize: Int,
    isDp: Boolean = false
): SpannableString {
    this.setSpan(AbsoluteSizeSpan(symbolFontSize, isDp), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableString.setBold(startIndex: Int, endIndex: Int): SpannableString {
    this.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * scale multiplies the surrounding text size, so 0.5 halves it and 2.0 doubles it.
 */
fun SpannableString.setRelativeSize(
    startIndex: Int,
    endIndex: Int,
    scale: Float
): SpannableString {
    this.setSpan(RelativeSizeSpan(scale), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableString.setCustomSize(
    startIndex: Int,
    endIndex: Int,
    symbolFontSizeInPx: Float
): SpannableString {
    this.setSpan(CustomSizeSpan(symbolFontSizeInPx), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * color is a packed ARGB int, not a resource id. ColorAlphaUtils.withAlpha can make it translucent
 * first.
 */
fun SpannableString.setForegroundColor(
    startIndex: Int,
    endIndex: Int,
    @ColorInt color: Int
): SpannableString {
    this.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}
