/*
 * Sets the alpha byte of a packed ARGB color int from either a 0–255 value or a 0–1 fraction,
 * keeping the red, green and blue bytes. The extension members pass through to the static
 * companion functions.
 */
package com.didi.sdk.tools.utils

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.IntRange

class ColorAlphaUtils {

    fun Int.applyAlphaFraction(@FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
        return withAlphaFraction(this, alpha)
    }

    fun Int.applyAlpha(@IntRange(from = 0, to = 255) alpha: Int): Int {
        return withAlpha(this, alpha)
    }

    companion object {

        @JvmStatic
        fun withAlpha(
            @ColorInt color: Int,
            @IntRange(from = 0, to = 255) alpha: Int
        ): Int {
            // Out-of-range alpha is clamped rather than rejected. For example, 0xFF336699 with
            // alpha 128 gives 0x80336699.
            val fixAlpha = alpha.coerceIn(0, 255)
            return (fixAlpha shl 24) + (color and 0x00ffffff)
        }

        @JvmStatic
        fun withAlphaFraction(
            @ColorInt color: Int,
            @FloatRange(from = 0.0, to = 1.0) alpha: Float
        ): Int {
            // Truncates rather than rounds, so 0.5 gives 127 (0x7F) and 1.0 gives 255.
            val fixAlpha = (alpha * 255).toInt().coerceIn(0, 255)
            return (fixAlpha shl 24) + (color and 0x00ffffff)
        }
    }
}
