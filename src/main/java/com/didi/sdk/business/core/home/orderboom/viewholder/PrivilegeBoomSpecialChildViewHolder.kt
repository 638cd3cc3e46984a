/*
 * Binds each privilege Item into a RecyclerView row for a multitype adapter. onCreateViewHolder
 * inflates a PrivilegeChildBinding and wraps it in ChildViewHolder. onBindViewHolder fills the
 * title, icon, price text and tags, rebuilds one tip view per string in tips, and sets a row click
 * listener. A click first hands the item to the clickCallback given at construction, then opens
 * jumpUrl through UrlRouter when it is not empty.
 */
package com.didi.sdk.business.core.home.orderboom.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import bv.TagItem

import com.didi.sdk.business.api.UrlRouter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse.Data.Item
import com.didi.sdk.foundation.tools.dimenPixelSize
import com.didi.sdk.tools.utils.TextUtil

import me.drakeet.multitype.ItemViewBinder

import ui.PrivilegeChildBinding
import ui.PrivilegeTipBinding

class PrivilegeBoomSpecialChildViewHolder(private val clickCallback: (item: Item) -> Unit) :
    ItemViewBinder<Item, PrivilegeBoomSpecialChildViewHolder.ChildViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ChildViewHolder {
        val binding = PrivilegeChildBinding.inflate(inflater, parent, false)
        return ChildViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChildViewHolder, item: Item) {
        holder.binding.tvTitle.text = item.title
        holder.binding.nivOrderCategoryIcon.loadImage(item.iconUrl)
        holder.binding.tvPriceTypeText.text = item.priceTypeText
        holder.binding.tflTags.setTags(item.tags as? MutableList<TagItem>)
        // Holders are reused across items, so old tip views are cleared before new ones are added;
        // without this, tips from earlier items would pile up.
        holder.binding.llPrivilegeTip.removeAllViews()
        // With three tips, length is 3, so indices 0 and 1 get the margin and index 2 does not;
        // null tips give 0 and add nothing.
        val length = item.tips?.size ?: 0
        item.tips?.forEachIndexed { index, s ->
            val itemBinding = PrivilegeTipBinding.inflate(LayoutInflater.from(holder.itemView.context)).apply {
                tvTip.text = s
            }
            // every tip except the last one gets a bottom margin
            if (index < length - 1) {
                itemBinding.root.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomMargin = dimenPixelSize(R.dimen._8_dp)
                }
            }

            holder.binding.llPrivilegeTip.addView(itemBinding.root)
        }

        holder.binding.root.setOnClickListener {
            clickCallback.invoke(item)
            if (!TextUtil.isEmpty(item.jumpUrl)) {
                UrlRouter.getInstance().open(holder.itemView.context, item.jumpUrl ?: "")
            }
        }
    }

    class ChildViewHolder(val binding: PrivilegeChildBinding) : RecyclerView.ViewHolder(binding.root)

    companion object
}
