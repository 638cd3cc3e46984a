/*
 * Loads a drawable resource and sets it as a view's background, either directly or as a mutated
 * copy with a new corner radius.
 */
package background

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Shape backgrounds for views.
 */
object ShapeBackgroundUtil {

    /**
     * Sets the shape drawable as the view's background; with [mutate] the view gets its own copy,
     * whose corners are set to [radiusDp] dp.
     */
    @JvmStatic
    fun setShapeBackground(view: View, @DrawableRes drawableRes: Int, mutate: Boolean, radiusDp: Int) {
        // If the drawable is missing, the background stays unchanged.
        val drawable = ContextCompat.getDrawable(view.context, drawableRes) ?: return
        if (mutate) {
            // Mutating keeps the corner change from reaching other users of the resource's shared
            // state. The radius is dp times density, so 8 dp at density 2.0 gives 16 px.
            val copy = drawable.mutate()
            if (copy is GradientDrawable) {
                copy.cornerRadius = radiusDp * view.resources.displayMetrics.density
            }
            view.background = copy
        } else {
            view.background = drawable
        }
    }
}
