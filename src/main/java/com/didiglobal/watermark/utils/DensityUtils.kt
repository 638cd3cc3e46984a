/*
 * Converts dp to whole pixels using the context's display density, rounding half away from zero.
 */
package com.didiglobal.watermark.utils

import android.content.Context
import android.util.TypedValue

fun dpToPx(value: Float, context: Context): Int {
    return roundDpToPx(value, context)
}

private fun roundDpToPx(dp: Float, context: Context): Int {
    val displayMetrics = context.resources.displayMetrics
    val rawRes = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)
    var res = (if (rawRes >= 0) rawRes + 0.5f else rawRes - 0.5f).toInt()
    // Keeps nonzero dp visible, e.g. 0.2 dp at density 1 rounds to 0, then becomes 1.
    if (res == 0 && dp != 0F) res = if (dp > 0) 1 else -1
    return res
}
