/*
 * Describes a card shape as immutable values that only the Builder can create. Each Builder setter
 * returns the builder, so calls can be chained. build copies the current values, so later changes
 * to the builder leave styles already built unchanged.
 */
package shape

import android.graphics.drawable.GradientDrawable

/** A card shape: corner radius and stroke width in dp, stroke colour, gradient colours and direction. */
class ShapeStyle private constructor(
    val cornerRadius: Int,
    val strokeColor: Int,
    val strokeWidth: Int,
    val startColor: Int,
    val endColor: Int,
    val orientation: GradientDrawable.Orientation
) {
    class Builder {
        /**
         * Unset values stay 0, which as a colour is fully transparent, and the orientation
         * defaults to TOP_BOTTOM.
         */
        private var cornerRadius = 0
        private var strokeColor = 0
        private var strokeWidth = 0
        private var startColor = 0
        private var endColor = 0
        private var orientation = GradientDrawable.Orientation.TOP_BOTTOM

        fun cornerRadius(dp: Int) = apply { cornerRadius = dp }
        fun strokeColor(color: Int) = apply { strokeColor = color }
        fun strokeWidth(dp: Int) = apply { strokeWidth = dp }
        fun startColor(color: Int) = apply { startColor = color }
        fun endColor(color: Int) = apply { endColor = color }
        fun orientation(orientation: GradientDrawable.Orientation) = apply { this.orientation = orientation }
        fun build() = ShapeStyle(cornerRadius, strokeColor, strokeWidth, startColor, endColor, orientation)
    }
}
