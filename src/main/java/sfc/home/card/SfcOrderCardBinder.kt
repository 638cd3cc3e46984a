/*
 * Binds order-card items into a multitype RecyclerView list. onCreateViewHolder inflates the card
 * binding and hands the two click callbacks and travelId to a new CardViewHolder. onBindViewHolder
 * then calls bind with the holder's adapter position. bind fills the text, queues one-shot layout
 * passes that cap the address widths, sets margins and the top-right tag, and attaches click
 * listeners. Both listeners pass through FastClickGuard, call their callback, and then log a
 * tracking event built from the same parameter map.
 */
package sfc.home.card

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import databinding.SfcOrderCardBinding
import tag.Tag
import com.didi.sdk.business.api.Tracker
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.tools.bindText
import com.didi.sdk.foundation.tools.toColor
import com.didi.sdk.foundation.tools.applyGradient
import com.didi.sdk.tools.utils.FastClickGuard
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.getColor
import com.didi.sdk.tools.utils.ktx.getDimen
import item.SfcHomeItem.OrderCardItem
import me.drakeet.multitype.ItemViewBinder

/**
 * inviteBlock receives the order plus the invite button's cheat model, cardClickBlock receives
 * only the order, and travelId is used only for the tracking "page" and "travel_id" values.
 */
class SfcOrderCardBinder(
    private val inviteBlock: ((SFCOrderResponse.Order?, BroadOrderCheatModel?) -> Unit),
    private val cardClickBlock: (SFCOrderResponse.Order?) -> Unit,
    private val travelId: String? = null
) : ItemViewBinder<OrderCardItem, SfcOrderCardBinder.CardViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CardViewHolder {
        val binding = SfcOrderCardBinding.inflate(inflater, parent, false)
        return CardViewHolder(binding, inviteBlock, cardClickBlock, travelId)
    }

    /**
     * The adapter position is passed in only to decide the card's top margin.
     */
    override fun onBindViewHolder(holder: CardViewHolder, item: OrderCardItem) {
        holder.bind(item, holder.absoluteAdapterPosition)
    }

    class CardViewHolder(private val binding: SfcOrderCardBinding,
                         private val inviteBlock: ((SFCOrderResponse.Order?, BroadOrderCheatModel?) -> Unit),
                         private val cardClickBlock: (SFCOrderResponse.Order?) -> Unit,
        private val travelId: String?) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Handles taps on the whole card. The guard check comes first, so a rejected rapid tap
         * neither fires the callback nor logs an event.
         */
        private fun onInviteClick(item: OrderCardItem, view: View) {
            if (FastClickGuard.isFastClick()) return
            cardClickBlock.invoke(item.order)
            Tracker.getInstance().trackEvent("hh_sfc_ordercard_ck", trackParams(item))
        }

        private fun onInviteBtnClick(item: OrderCardItem, view: View) {
            if (FastClickGuard.isFastClick()) return
            // The cheat model is read from the button at click time, not captured during bind.
            inviteBlock.invoke(item.order,binding.tvInviteBtn.cheatModel)
            Tracker.getInstance().trackEvent("hh_sfc_ordercard_invite_ck", trackParams(item))
        }

        /**
         * Listeners are replaced on every bind so each lambda captures the current item, and a
         * recycled holder never reports the previous order.
         */
        private fun setListeners(item: OrderCardItem) {
            binding.tvInviteBtn.setOnClickListener { v: View -> onInviteBtnClick(item, v) }
            binding.root.setOnClickListener { v: View -> onInviteClick(item, v) }
        }

        /**
         * travelId decides the page value: null or empty gives "sfc_home", and any other value
         * (for example "t1") gives "sfc_join_order".
         */
        private fun trackParams(item: OrderCardItem): Map<String, Any?> {
            val param = mapOf("travel_id" to travelId,
                    "order_id" to item.order?.route?.orderId,
                    "page" to if(TextUtil.isEmpty(travelId)) "sfc_home" else "sfc_join_order")
            return param
        }

        fun bind(data: OrderCardItem, position: Int) {
            binding.tvInviteBtn.setOrderId(data.order?.route?.orderId)
            binding.tvMatchText.bindText(data.order?.matchInfo?.text)
            binding.tvDepartureTime.text = data.order?.departure?.time
            val fromAddress = data.order?.route?.fromAddress ?: ""
            val fromDist = data.order?.route?.fromDist ?: ""
            // Shrink the address so the distance text next to it stays visible
            binding.llFromAddress.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Deregistering first makes each listener run once, after the row has been
                    // laid out and has a real width.
                    binding.llFromAddress.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    var maxFromAddressWidth = binding.tvFromAddress.layoutParams
                    val maxFromDist = binding.tvFromDist.paint.measureText(fromDist).toInt()
                    // Reserves room for the distance, capped at half the row. Example: with a
                    // 600px row, a 54px gap and a 120px distance, 426px is left, so a 500px
                    // address is limited to 426px and a 300px address keeps 300px. A 400px
                    // distance reserves only 300px.
                    var maxAddressWidth = binding.llFromAddress.width - ADDRESS_SPACE_WIDTH - Math.min(maxFromDist, binding.llFromAddress.width / 2)
                    maxFromAddressWidth.width = Math.min(binding.tvFromAddress.paint.measureText(fromAddress).toInt(), maxAddressWidth)
                    binding.tvFromAddress.layoutParams = maxFromAddressWidth
                }
            })
            // The text is set synchronously before the listener fires, but the listener measures
            // the captured string rather than the view's text.
            binding.tvFromAddress.text = fromAddress
            binding.tvFromDist.text = fromDist
            val toAddress = data.order?.route?.toAddress ?: ""
            val toDist = data.order?.route?.toDist ?: ""
            // Same one-shot width cap for the destination row, using the destination views.
            binding.llToAddress.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.llToAddress.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    var maxToAddressWidth = binding.tvToAddress.layoutParams
                    val maxToDist = binding.tvToDist.paint.measureText(toDist).toInt()
                    var maxAddressWidth = binding.llToAddress.width - ADDRESS_SPACE_WIDTH - Math.min(maxToDist, binding.llToAddress.width / 2)
                    maxToAddressWidth.width = Math.min(binding.tvToAddress.paint.measureText(toAddress).toInt(), maxAddressWidth)
                    binding.tvToAddress.layoutParams = maxToAddressWidth
                }
            })
            binding.tvToAddress.text = data.order?.route?.toAddress
            binding.tvToDist.text = toDist
            binding.tvPayPrice.text = TextUtil.buildStyledText(data.order?.price?.text, 17, getColor(R.color.color_FA6528), true)
            binding.tvInviteBtn.text = data.order?.invite?.text
            val marginLayout = binding.root.layoutParams as? ViewGroup.MarginLayoutParams
            if (marginLayout != null) {
                // Only the first card gets a top margin; every later card gets 0.
                marginLayout.topMargin = if (position > 0) 0 else getDimen(R.dimen._10_dp)
            }
            binding.root.setLayoutParams(marginLayout)
            // Null tags become an empty list, and the list is copied into a new ArrayList before
            // being handed over.
            binding.tflTagFlowLayout.setTagList(ArrayList(data.order?.tags ?: emptyList<Tag>()))
            // These params are changed in place in both branches below. The margin is only touched
            // when they are ConstraintLayout.LayoutParams.
            var cardTitleLayout = binding.cardItemTitleLayout.layoutParams
            // Only an explicit true shows the tag; null or false takes the hidden branch.
            if(data.order?.topRightTag?.isShow == true){
                if(cardTitleLayout is ConstraintLayout.LayoutParams) {
                    cardTitleLayout.topMargin = getDimen(R.dimen._25_dp)
                }
                binding.tvTopRightTag.visibility = View.VISIBLE
                // Each colour is given a fallback colour resource for when the server value is
                // missing.
                val gState = data.order?.topRightTag?.startColor.toColor(R.color.color_FEF2E9)
                val gEndState = data.order?.topRightTag?.endColor.toColor( R.color.color_FEF2E9)
                val topLeft = getDimen(R.dimen._16_dp).toFloat()
                val bottomLeft = getDimen(R.dimen._8_dp).toFloat()
                binding.tvTopRightTag.text = data.order?.topRightTag?.text
                binding.tvTopRightTag.setTextColor(data.order?.topRightTag?.textColor.toColor(R.color.color_white))
                // The background is a left-to-right gradient between the two colours. Only two of
                // the four radius arguments are non-zero.
                binding.tvTopRightTag.background = GradientDrawable().applyGradient(
                        gState,
                        gEndState,
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        0f, topLeft,
                        0f, bottomLeft)
            }else{
                // The hidden branch resets the visibility and the margin, so a recycled holder
                // does not keep the tag or the larger offset from an earlier item.
                binding.tvTopRightTag.visibility = View.GONE
                if(cardTitleLayout is ConstraintLayout.LayoutParams) {
                    cardTitleLayout.topMargin = getDimen(R.dimen._15_dp)
                }
            }
            // Listeners are attached last, after every view has been filled for this item.
            setListeners(data)
        }
    }

    companion object{
        /**
         * Computed once when the companion is initialised and shared by all holders. It is
         * subtracted as the gap between an address and its distance.
         */
        private val ADDRESS_SPACE_WIDTH = getDimen(R.dimen._18_dp)
    }
}
