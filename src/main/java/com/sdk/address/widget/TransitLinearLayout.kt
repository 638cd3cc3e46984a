/*
 * Shows a row of transit labels, one inflated view per ContentAndColor entry, each tinted with
 * that entry's text, fill, border and underline colors. setTransitList defers the work with post
 * so the layout's measured width is available. Labels are added in list order until their summed
 * widths would exceed that width. A color string that fails to parse is logged and leaves that
 * part of the label with its default styling.
 */
package com.sdk.address.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.sdk.address.R
import com.sdk.address.util.AddressUtils
import com.sdk.poibase.model.ContentAndColor
import java.util.ArrayList

class TransitLinearLayout : LinearLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Existing children are not removed, so call clearTransits first, or the new labels are
     * appended after the old ones.
     */
    fun setTransitList(transitList: ArrayList<ContentAndColor>) {
        post {
            populateTransitViews(
                this,
                transitList
            )
        }
    }

    fun clearTransits() {
        removeAllViews()
    }

    /**
     * 逐个添加换乘标签，累计宽度超出布局宽度时停止添加
     */
    private fun populateTransitViews(layout: TransitLinearLayout,
        transitList: ArrayList<ContentAndColor>) {
        var len = 0
        val maxWidth = layout.width
        for (i in transitList.indices) {
            val v = LayoutInflater.from(layout.context)
                .inflate(R.layout.poi_one_address_transit, null, false) as RelativeLayout
            val textView = v.findViewById<TextView>(R.id.transit_name)
            val transitLayout = v.findViewById<RelativeLayout>(R.id.transit_layout)
            val under = v.findViewById<DiDiBusUnderView>(R.id.under_line)
            textView.text = transitList[i].content
            try {
                if (!TextUtils.isEmpty(transitList[i].contentColor))
                    textView.setTextColor(Color.parseColor(transitList[i].contentColor))
            } catch (e: Exception) {
                AddressUtils.logWarning(
                    TAG,
                    "contentColor is unValid... " + transitList[i].contentColor)
            }
            // mutate() gives this label its own drawable, so setting the fill and stroke does not
            // recolor other views that share the same background resource.
            val background = transitLayout.background.mutate() as GradientDrawable
            try {
                if (!TextUtils.isEmpty(transitList[i].backgroundColor)) background.setColor(
                    Color.parseColor(transitList[i].backgroundColor))
            } catch (e: Exception) {
                AddressUtils.logWarning(
                    TAG,
                    "backgroundColor is unValid... " + transitList[i].backgroundColor)
            }
            try {
                // The stroke width of 1 is in pixels.
                if (!TextUtils.isEmpty(transitList[i].borderColor)) background.setStroke(
                    1,
                    Color.parseColor(transitList[i].borderColor))
            } catch (e: Exception) {
                AddressUtils.logWarning(
                    TAG,
                    "borderColor is unValid... " + transitList[i].borderColor)
            }

            try {
                if (!TextUtils.isEmpty(
                        transitList[i].underLineColor)
                ) under.setUnderColor(transitList[i].underLineColor)
            } catch (e: Exception) {
                AddressUtils.logWarning(
                    TAG,
                    "underLineColor is unValid... " + transitList[i].underLineColor)
            }
            // Entries with empty content are skipped and add no width. Each label counts as its
            // text width plus its horizontal padding plus 4dp of spacing, truncated to Int. For
            // example, with a width of 200px, labels of 90 and 100 fit (total 190), but a third
            // label of 30 brings the total to 220 and ends the loop. Later entries are then not
            // shown even if they are narrower.
            if (!TextUtils.isEmpty(transitList[i].content)) {
                len += (textView.paint.measureText(transitList[i].content)
                        + (textView.paddingLeft + textView.paddingRight).toFloat()
                        + AddressUtils.dpToPx(layout.context, 4f)).toInt()
                if (len > maxWidth) {
                    break
                }
                layout.addView(v)
            }
        }
    }

    companion object {
        const val TAG = "TransitLinearLayout"
    }
}
