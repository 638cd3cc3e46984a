/*
 * Builds GradientDrawable backgrounds in code from dp values, each scaled by the screen density,
 * unless useResource asks for the given drawable resource instead.
 */
package background

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import shape.ShapeStyle

/**
 * Gives a view a drawn background. With useResource the view takes the drawable resource instead.
 */
object ViewBackgroundUtil {

    @JvmStatic
    fun setShapeBackground(view: View, drawableRes: Int, useResource: Boolean, style: ShapeStyle) {
        if (useResource) {
            view.setBackgroundResource(drawableRes)
            return
        }
        val density = view.resources.displayMetrics.density
        // The gradient runs from startColor to endColor along the style's orientation. The stroke
        // width is truncated to whole pixels, so 1 dp at density 1.5 gives 1 px.
        view.background = GradientDrawable(style.orientation, intArrayOf(style.startColor, style.endColor)).apply {
            cornerRadius = style.cornerRadius * density
            setStroke((style.strokeWidth * density).toInt(), style.strokeColor)
        }
    }

    /** A transparent background with a stroke; a text view also takes textColor. */
    @JvmStatic
    fun setStrokeBackground(view: View, drawableRes: Int, useResource: Boolean, strokeWidth: Int, strokeColor: Int, textColor: Int) {
        if (useResource) {
            view.setBackgroundResource(drawableRes)
            return
        }
        val density = view.resources.displayMetrics.density
        view.background = GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            // A radius of 100 dp fully rounds the ends of any view up to 200 dp tall, which gives
            // a pill shape.
            cornerRadius = 100 * density
            setStroke((strokeWidth * density).toInt(), strokeColor)
        }
        (view as? TextView)?.setTextColor(textColor)
    }
}
