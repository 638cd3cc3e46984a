/*
 * A vertical layout that inflates its two text views from a layout resource and fills them for
 * each card.
 */
package com.didi.sdk.business.core.home.component.widgets.msg

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.core.home.R

/** A card's text and sub text. */
class HomeMsgCardContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val contentView: TextView
    private val subContentView: TextView

    init {
        orientation = VERTICAL
        // Inflating into this view attaches the children here, so the lookups below find them; the
        // orientation is set first so the two lines stack.
        inflate(context, R.layout.hh_home_msg_card_content, this)
        contentView = findViewById(R.id.msg_card_content_text)
        subContentView = findViewById(R.id.msg_card_sub_content_text)
    }

    fun setContentText(text: String?, subText: String?) {
        contentView.text = text
        subContentView.text = subText
        // A null or empty sub text hides its view entirely, so it takes no space under the main
        // text.
        subContentView.visibility = if (subText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Holds the text to this many lines. */
    fun setTextLineAutoAdjust(maxLines: Int) {
        contentView.maxLines = maxLines
    }
}
