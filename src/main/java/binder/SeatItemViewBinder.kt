/*
 * Binds one seat-count row: it shows the count, marks the row when selected and disables it when
 * the count is at or below disableSeatCount.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import me.drakeet.multitype.ItemViewBinder
import selection.SelectionItems

/**
 * A seat count to choose. The first disableSeatCount counts can't be chosen; a tap on another
 * chooses it.
 */
class SeatItemViewBinder(private val disableSeatCount: Int, private val onSelect: (SelectionItems.SeatItem) -> Unit) :
    ItemViewBinder<SelectionItems.SeatItem, SeatItemViewBinder.Holder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(inflater.inflate(R.layout.hh_sfc_selection_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, item: SelectionItems.SeatItem) {
        // The test is strictly greater: with disableSeatCount 2, counts 1 and 2 are disabled and 3
        // is enabled.
        val enabled = item.seatCount > disableSeatCount
        holder.text.text = item.seatCount.toString()
        holder.text.isSelected = item.isSelected
        holder.text.isEnabled = enabled
        // Disabled rows get a listener too, but it checks enabled, so their taps do nothing.
        holder.text.setOnClickListener { if (enabled) onSelect(item) }
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}
