/*
 * Shows a list of destination levels as single-select cards in a RecyclerView. Each bind styles
 * the card by its `selected` flag: a value of 1 gets a rounded gradient built from the theme's
 * start and end colors with white text, and anything else gets a drawable background with dark and
 * grey text. Tapping a card whose flag is 0 records its title with DestSelectionTracker, clears
 * every flag in the shared list, sets its own to 1 and rebinds all rows.
 */
package modesettings.dest.level

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.ThemeProvider
import com.didi.sdk.business.core.modesettings.DestSelectionTracker
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.core.modesettings.model.RealItems

/**
 * The list is mutated in place by clicks, so the caller's list reflects the current selection.
 */
class DestLevelAdapter(private val context: Context, private val list: ArrayList<RealItems.IsDirect>) :
    RecyclerView.Adapter<DestLevelAdapter.DestLevelViewHolder>() {
    companion object {
        /**
         * Radius in dp for all four corners, converted to px on every bind.
         */
        private const val DP_RADIUS = 10.0f
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: DestLevelViewHolder, position: Int) {
        val item = list[position]
        holder.levelTitleTV.text = item.title
        holder.levelDescTV.text = item.desc
        if (item.selected == 1) {
            holder.itemView.background = applyGradient(
                GradientDrawable(),
                listOf(
                    ThemeProvider.getInstance().gradientStartColor(), ThemeProvider.getInstance().gradientEndColor()
                ),
                GradientDrawable.Orientation.RIGHT_LEFT,
                dpToPx(DP_RADIUS), dpToPx(DP_RADIUS), dpToPx(DP_RADIUS), dpToPx(DP_RADIUS)
            )
            holder.levelTitleTV.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.levelDescTV.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            // Both branches set background and both text colors so a recycled holder never keeps
            // the previous row's style.
            holder.itemView.setBackgroundResource(R.drawable.hh_modesettings_on_way_level_low_bg)
            holder.levelTitleTV.setTextColor(ContextCompat.getColor(context, R.color.color_black))
            holder.levelDescTV.setTextColor(ContextCompat.getColor(context, R.color.color_969699))
        }
        // The listener captures this bind's item and is replaced on each rebind.
        holder.itemView.setOnClickListener {
            // Tapping the selected card does nothing, and so does tapping an item whose flag is
            // neither 0 nor 1.
            if (item.selected == 0) {
                DestSelectionTracker.saveSelectedTitle(item.title)
                // Clearing every flag first leaves exactly this item at 1 after the click.
                for (contentItem in list) {
                    contentItem.selected = 0
                }
                item.selected = 1
                // Rebinds all rows because the previously selected position is not tracked.
                notifyDataSetChanged()
            }
        }
    }

    class DestLevelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val levelTitleTV: TextView = itemView.findViewById(R.id.dest_level_title)
        val levelDescTV: TextView = itemView.findViewById(R.id.dest_level_desc)
    }

    /**
     * Color.parseColor throws on null-free bad input such as "#ZZ", which runCatching turns into
     * `default`; null also yields `default`, 0 unless given.
     */
    fun parseColor(colorStr: String?, @ColorInt default: Int = 0): Int =
        runCatching {
            if (colorStr != null) Color.parseColor(
                colorStr
            ) else default
        }.getOrDefault(default)

    fun applyGradient(
        drawable: GradientDrawable,
        colorStrList: List<String?>?,
        gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.RIGHT_LEFT,
        topLeftRadius: Float = 0f,
        topRightRadius: Float = 0f,
        bottomRightRadius: Float = 0f,
        bottomLeftRadius: Float = 0f
    ): GradientDrawable {
        // Two or more colors make a gradient; otherwise the first color (if any) is used as a solid fill
        if (colorStrList?.takeIf { it.size >= 2 }?.let {
                // With two or more entries each string is parsed separately, so a bad one becomes
                // 0 inside the gradient.
                drawable.colors = it.map { parseColor(it) }.toIntArray()
            } == null) {
            // A null, empty or one-element list gives a solid fill; null or empty parses to 0.
            drawable.setColor(parseColor(colorStrList?.getOrNull(0)))
        }
        drawable.orientation = gradientOrientation
        // GradientDrawable expects eight values, an x/y pair per corner, clockwise from top-left.
        drawable.cornerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
        return drawable
    }

    // dp 转 px
    fun dpToPx(dp: Float): Float {
        // Uses system display metrics rather than the context's; at density 3.0, 10dp gives 30px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            Resources.getSystem().displayMetrics
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DestLevelViewHolder {
        val viewHolder =
            LayoutInflater.from(context).inflate(R.layout.hh_modesettings_dest_level_item_layout, parent, false)
        return DestLevelViewHolder(viewHolder)
    }
}
