/*
 * A layout holding a title and a sub title text view, inflated from a layout resource, with each
 * width capped in ems.
 */
package com.didi.sdk.business.core.home.component.widgets.msg

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.core.home.R

/** A card's title and sub title on one line, each at most so many ems wide. */
class HomeMsgCardTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleView: TextView
    private val subTitleView: TextView

    init {
        inflate(context, R.layout.hh_home_msg_card_title, this)
        titleView = findViewById(R.id.msg_card_title_text)
        subTitleView = findViewById(R.id.msg_card_sub_title_text)
    }

    fun setTitleText(title: String?, subTitle: String?) {
        titleView.text = title
        subTitleView.text = subTitle
        // GONE for a null or empty sub title; the three-argument setMaxEms reads this visibility,
        // so call setTitleText before it.
        subTitleView.visibility = if (subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setMaxEms(ems: Int) {
        titleView.maxEms = ems
        subTitleView.maxEms = ems
    }

    /** titleEms for the title alone, shared split between the title and a shown sub title. */
    fun setMaxEms(titleEms: Int, titleWithSubEms: Int, subTitleEms: Int) {
        // Example: after setMaxEms(12, 8, 4) the title may reach 12 ems when alone, but only 8 ems
        // when a sub title shows beside it.
        val hasSub = subTitleView.visibility == View.VISIBLE
        titleView.maxEms = if (hasSub) titleWithSubEms else titleEms
        subTitleView.maxEms = subTitleEms
    }
}
