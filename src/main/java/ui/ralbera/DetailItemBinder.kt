/*
 * Binds DetailItem entries to RecyclerView rows through a multitype ItemViewBinder.
 * onCreateViewHolder inflates the row binding, and onBindViewHolder fills the title and content
 * and shows the action button only when its text is non-empty. A show event is tracked on each
 * bind, and a click event on each button press.
 */
package ui.ralbera

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import am.DetailModels.DetailItem
import bm.RalbeRaItemBinding
import cm.EventTracker
import com.didi.sdk.business.api.UrlRouter
import com.didi.sdk.business.core.statedetection.R
import me.drakeet.multitype.ItemViewBinder

class DetailItemBinder(private val mContext: Context) : ItemViewBinder<DetailItem, DetailItemBinder.DetailViewHolder>() {


    override fun onBindViewHolder(
        holder: DetailViewHolder,
        item: DetailItem
    ) {
        // This runs on every bind, including rebinds of recycled rows, so one item can report
        // several shows.
        EventTracker.trackShow(1, item.id)
        holder.binding.apply {
            txTitle.text = item.title
            txContent.text = item.content
            if (!item.button?.text.isNullOrEmpty()) {
                btSetting.visibility = View.VISIBLE
                btSetting.setTextColor(btSetting.resources.getColor(R.color.white))
                btSetting.text = item.button?.text
                btSetting.setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_solid_button)
                btSetting.setOnClickListener {
                    // A null url skips navigation, but the click is still tracked.
                    item.button?.url?.let {
                        UrlRouter.getInstance().open(mContext, it)
                    }

                    EventTracker.trackClick(1, item.id, item.button?.text ?: "")
                }
            } else {
                // Holders are recycled, so a button left visible by an earlier item must be hidden
                // here.
                btSetting.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): DetailViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = RalbeRaItemBinding.inflate(inflater, parent, false)
        return DetailViewHolder(binding)
    }
    class DetailViewHolder(val binding: bm.RalbeRaItemBinding) :
        RecyclerView.ViewHolder(binding.root)

}
