/*
 * Small view, resource and drawable helpers. The resource lookups all go through the application
 * context from BusinessContext, so callers need no Context of their own.
 */
package com.didi.sdk.foundation.tools

import android.widget.TextView

/** Sets the text, showing a null one as empty. */
fun TextView.setTextSafely(text: CharSequence?) {
    // The elvis turns null into "", so the view is cleared rather than handed null.
    this.text = text ?: ""
}

/** This dimension resource in pixels. */
fun Int.toDimenPx(): Int =
    com.didi.sdk.business.api.BusinessContext.getInstance().appContext.resources.getDimensionPixelSize(this)

/** Dp to pixels on the app's display. */
fun Float.dpToPx(): Float = android.util.TypedValue.applyDimension(
    android.util.TypedValue.COMPLEX_UNIT_DIP, this,
    com.didi.sdk.business.api.BusinessContext.getInstance().appContext.resources.displayMetrics
)

/** The colour a "#RRGGBB" string names, or the colour resource when it is missing or unreadable. */
fun getColorOrDefault(color: String?, @androidx.annotation.ColorRes defaultRes: Int): Int =
    runCatching { android.graphics.Color.parseColor(color) }.getOrElse {
        // Reached on any exception from parseColor, such as a malformed string like "blue-ish".
        // "#FF0000" parses instead, to 0xFFFF0000.
        androidx.core.content.ContextCompat.getColor(
            com.didi.sdk.business.api.BusinessContext.getInstance().appContext, defaultRes
        )
    }

/** A two-colour gradient with each corner's radius in pixels. */
fun android.graphics.drawable.GradientDrawable.applyGradient(
    startColor: Int,
    endColor: Int,
    orientation: android.graphics.drawable.GradientDrawable.Orientation,
    topLeftRadius: Float,
    topRightRadius: Float,
    bottomLeftRadius: Float,
    bottomRightRadius: Float
): android.graphics.drawable.GradientDrawable {
    // The gradient runs from startColor at the orientation's start to endColor at its end.
    colors = intArrayOf(startColor, endColor)
    this.orientation = orientation
    // cornerRadii takes eight values, an x and a y radius per corner, in the order top-left,
    // top-right, bottom-right, bottom-left. That is why bottomRightRadius comes before
    // bottomLeftRadius here. Radii 8, 8, 0, 0 round only the top corners.
    cornerRadii = floatArrayOf(
        topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
        bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius
    )
    // Returns the same drawable so the call can be chained after its constructor.
    return this
}

/** A dimension resource in pixels. */
fun dimenPixelSize(@androidx.annotation.DimenRes id: Int): Int = id.toDimenPx()

/** A dimension resource in pixels. */
fun getDimenPx(@androidx.annotation.DimenRes id: Int): Int = id.toDimenPx()

/** Shows the text, or hides the view when there is none. */
fun android.widget.TextView.bindText(text: CharSequence?) {
    // isNullOrEmpty treats null and "" alike, so both hide the view; a single space still shows.
    if (text.isNullOrEmpty()) {
        // GONE rather than INVISIBLE, so the hidden view takes no space; its old text is left in
        // place.
        visibility = android.view.View.GONE
    } else {
        this.text = text
        visibility = android.view.View.VISIBLE
    }
}

/** The colour this "#RRGGBB" string names, or the colour resource when missing or unreadable. */
fun String?.toColor(@androidx.annotation.ColorRes defaultRes: Int): Int = getColorOrDefault(this, defaultRes)
