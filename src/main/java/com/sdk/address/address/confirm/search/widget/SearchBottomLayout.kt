/*
 * Holds a bottom guide-and-confirm card inside a LinearLayout and passes the card's events to one
 * outside listener. Card state changes, drag offsets, confirm-button clicks and list item clicks
 * all go to the listener set with setOnDestinationBottomLayoutListener, and events are dropped
 * while none is set. Callers show the card with showConfirmCard, hide it with hideBottomGuideCard,
 * or read its heights to size other content.
 */
package com.sdk.address.address.confirm.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.address.R
import com.sdk.address.address.confirm.search.card.PoiItemAdapter
import com.sdk.address.address.confirm.search.card.SearchConfirmBottomGuideLayout
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi

class SearchBottomLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned once in init from the inflated layout, so search_guide_confirm_layout must exist in
     * search_bottom_layout.
     */
    private val bottomGuideConfirmCard: com.sdk.address.address.confirm.search.card.SearchConfirmBottomGuideLayout

    /**
     * Every forward uses a safe call, so events that arrive before a listener is set are lost.
     */
    private var onDestinationBottomLayoutListener: OnDestinationBottomLayoutListener? = null

    private var poiSelectParam: PoiSelectParam<*, *>? = null

    init {
        val inflater = LayoutInflater.from(context)
        // Inflating with this as the root adds the children directly to this view, and it must run
        // before the findViewById below.
        inflater.inflate(R.layout.search_bottom_layout, this)
        bottomGuideConfirmCard =
            findViewById(R.id.search_guide_confirm_layout)

        bottomGuideConfirmCard
            .setBottomCardStateChangeListener(object : com.sdk.address.address.confirm.search.card.SearchConfirmBottomGuideLayout.BottomCardStateChangeListener {
                override fun onBottomCardStateChanged(
                    oldState: Int,
                    newState: Int,
                    cardHeight: Int
                ) {
                    // The card's cardHeight is passed on as the listener's sheetHeight.
                    onDestinationBottomLayoutListener?.onBottomCardStateChanged(
                        oldState,
                        newState,
                        cardHeight
                    )
                }

                override fun onCardOffsetChanged(offset: Float) {
                    onDestinationBottomLayoutListener?.onCardOffsetChanged(offset)
                }
            })

        // Reads confirmAddress when the click happens, so the listener gets the value from the
        // latest updateConfirmCard.
        bottomGuideConfirmCard.findViewById<View>(R.id.confirm_guide_destination).setOnClickListener {
            onDestinationBottomLayoutListener?.onConfirmDestination(
                bottomGuideConfirmCard.confirmAddress
            )
        }

        bottomGuideConfirmCard.setItemClickListener(object : PoiItemAdapter.PoiItemClickListener {
            override fun onItemClick(poi: RpcPoi?) {
                onDestinationBottomLayoutListener?.onPoiClick(poi)
            }
        })
    }

    fun setPoiSelectParam(param: PoiSelectParam<*, *>?) {
        poiSelectParam = param
    }

    /**
     * 设置是否可点击
     */
    fun setConfirmButtonClickableAndEnable(enable: Boolean) {
        bottomGuideConfirmCard.setConfirmButtonClickableAndEnable(enable)
    }

    fun hideBottomGuideCard() {
        bottomGuideConfirmCard.visibility = View.GONE
    }

    fun getConfirmCardHeight(): Int {
        // Uses the bounds from the last layout pass, so top 1200 and bottom 1800 give 600.
        return bottomGuideConfirmCard.bottom - bottomGuideConfirmCard.top
    }

    fun getGuideBestViewCardHeight(): Int {
        return bottomGuideConfirmCard.guideBestViewCardHeight
    }

    fun showConfirmCard(moving: Boolean, addr: CommonAddressResult?) {
        // Shows both this layout and the card, because hideBottomGuideCard hides only the card.
        visibility = View.VISIBLE
        bottomGuideConfirmCard.visibility = View.VISIBLE
        bottomGuideConfirmCard.updateConfirmCard(addr, moving)
        // Re-enables the button on every show, so an earlier disable does not carry over.
        setConfirmButtonClickableAndEnable(true)
    }

    fun setOnDestinationBottomLayoutListener(l: OnDestinationBottomLayoutListener?) {
        onDestinationBottomLayoutListener = l
    }

    interface OnDestinationBottomLayoutListener {
        fun onConfirmDestination(addressResult: RpcPoi?)

        fun onPoiClick(poi: RpcPoi?)

        fun onBottomCardStateChanged(oldState: Int, newState: Int, sheetHeight: Int)

        fun onCardOffsetChanged(offset: Float)
    }
}
