/*
 * Binds detail items into cards in a MultiType list: onCreateViewHolder inflates the card binding,
 * and onBindViewHolder fills title, content and a settings button. A tap on that button opens
 * settings and records a click event, while each bind records a view event for the item's id.
 */
package app.ralbera.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import model.DetailModels.DetailItem
import databinding.CardItemBinding

import tracking.EventTracker

import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.tools.utils.SdkUtils

import me.drakeet.multitype.ItemViewBinder

class CardAdapter : ItemViewBinder<DetailItem, CardAdapter.ItemViewHolder>() {


    /**
     * Opens settings with the application context, then tracks the click with the item id and the
     * button label, using an empty label when the item has no button.
     */
    private fun onSettingClick(item: DetailItem, v: View) {
        val appContext = com.didi.sdk.business.api.BusinessApi.getInstance().appContext
        SdkUtils.openSettings(appContext, null)
        // settings trackings,details
        val id = item.id
        val btnTitle = item.button?.label ?: ""
        EventTracker.track(1, id, btnTitle)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, item: DetailItem) {
        // details trackings
        val id = item.id
        EventTracker.trackView(1, id)

        val binding = holder.binding;
        binding.txTitle.text = item.title
        binding.txContent.text = item.content
        val btSetting = binding.btSetting
        btSetting.let {
            // Visibility, colour, background and listener are set on every bind because recycled
            // holders keep whatever the previous item set.
            it.visibility = View.VISIBLE
            it.setTextColor(it.getResources().getColor(R.color.white))
            it.text = item.button?.label
            it.setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_solid_button)
            it.setOnClickListener {
                onSettingClick(item, it)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, container: ViewGroup): ItemViewHolder {
        val binding = CardItemBinding.inflate(inflater, container, false)
        return ItemViewHolder(binding)
    }

    class ItemViewHolder(val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root)
}
