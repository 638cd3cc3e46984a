/*
 * Wraps the text in a SpannableString and attaches only the spans its inputs ask for, all over the
 * same clamped range.
 */
package com.kf.universal.pay.onecar.util

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan

/**
 * Highlights a range of a text (the whole text when no range is given): its colour unless
 * transparent, its size in px when above 0, its font and bold.
 */
object HighlightUtil {

    class HighlightRange(val start: Int, val end: Int)

    @JvmStatic
    fun highlightWithTextSize(
        text: String,
        textSize: Int,
        highlightColor: Int,
        fontProvider: Typeface?,
        isBold: Boolean,
        positions: HighlightRange?
    ): CharSequence {
        val span = SpannableString(text)
        /**
         * The range is clamped into the text. For "abcdef", a range of -2 to 10 becomes 0 to 6,
         * and 4 to 2 becomes 4 to 4, which styles nothing.
         */
        val start = positions?.start?.coerceIn(0, text.length) ?: 0
        val end = positions?.end?.coerceIn(start, text.length) ?: text.length
        /**
         * Exclusive at both ends, so text inserted later at either edge is not styled.
         */
        val flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        if (highlightColor != Color.TRANSPARENT) {
            span.setSpan(ForegroundColorSpan(highlightColor), start, end, flags)
        }
        if (textSize > 0) {
            // The int constructor reads textSize in pixels, not sp.
            span.setSpan(AbsoluteSizeSpan(textSize), start, end, flags)
        }
        if (fontProvider != null) {
            span.setSpan(TypefaceSpan(fontProvider), start, end, flags)
        }
        if (isBold) {
            span.setSpan(StyleSpan(Typeface.BOLD), start, end, flags)
        }
        return span
    }
}
