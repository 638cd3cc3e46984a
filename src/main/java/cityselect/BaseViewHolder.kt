/*
 * Subclasses implement bind. ItemData wraps the row's data as an untyped, nullable value that they
 * cast.
 */
package cityselect

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A city-select list row: bind gets the row's item. */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(itemData: ItemData?, position: Int)

    class ItemData(val data: Any?)
}
