/*
 * A namespace for the home list's holder hierarchy: ViewHolder declares bind, and its two abstract
 * subclasses add no members, leaving each concrete holder to implement bind.
 */
package com.didi.sdk.business.core.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.home.api.HomeListApi.HomeItem

/** The home list's holders: each binds one HomeItem at its position. */
class HHHomeListAdapter {

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(itemData: HomeItem, position: Int)
    }

    abstract class BaseViewHolder(itemView: View) : ViewHolder(itemView)

    abstract class ItemHolder(itemView: View) : BaseViewHolder(itemView)
}
