/*
 * Binds one car row of a multitype list. It inflates the shared selection layout as a TextView,
 * shows the car name and selection state, and reports taps to onSelect.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import me.drakeet.multitype.ItemViewBinder
import selection.SelectionItems

/** A car to choose: its name, marked when selected; a tap chooses it. */
class CarItemViewBinder(private val onSelect: (SelectionItems.CarItem) -> Unit) :
    ItemViewBinder<SelectionItems.CarItem, CarItemViewBinder.Holder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(inflater.inflate(R.layout.hh_sfc_selection_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, item: SelectionItems.CarItem) {
        holder.text.text = item.carItem.name
        holder.text.isSelected = item.isSelected
        // The listener is set again on each bind, so a recycled row reports the item now bound to
        // it.
        holder.text.setOnClickListener { onSelect(item) }
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}
