/*
 * Builds a solid-color rectangle drawable whose four corners share one radius, given in pixels as
 * an int and applied as a float.
 */
package com.didi.sdk.business.core.ai_assistant.view

import android.graphics.drawable.GradientDrawable

/** Plain rounded-rectangle backgrounds. */
object RoundDrawableFactory {
    fun createRoundRectDrawable(color: Int, radius: Int): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(color)
            cornerRadius = radius.toFloat()
        }
}
