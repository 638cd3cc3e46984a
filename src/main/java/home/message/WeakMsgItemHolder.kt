/*
 * Shows a home-list message card with a title, body text and an action button, and optionally
 * restyles it with the theme's colors and gradient backgrounds. create inflates the layout, builds
 * the holder and runs applyStyle once, before any message is bound. bindMsg fills the texts and
 * keeps the message so that later clicks can use it. A tap on the button opens the message's
 * bottom URL, and a tap elsewhere on the item goes to jumpCard.
 */
package home.message

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.BusinessContext
import com.didi.sdk.business.api.ThemeApi
import com.didi.sdk.business.api.UrlRouter
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.tools.widgets.KfTextView
import shape.ShapeStyle
import background.ViewBackgroundUtil

open class WeakMsgItemHolder(itemView: View) : HomeMsgItemHolder(itemView), View.OnClickListener {
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.weak_msg_btn -> {
                // Does nothing if no message is bound yet or the bottom part has no URL.
                _msgHH?.let {
                    it.mBottom?.mUrl?.let {
                        UrlRouter.getInstance().jump(
                            BusinessContext.getInstance().appContext,
                            it
                        )
                    }
                }
            }
            itemView.id -> {
                // bindMsg must run before the item can be clicked, because the stored message is
                // force-unwrapped here.
                jumpCard(_msgHH!!)
            }
        }
    }

    private val cardView : LinearLayout
    private val titleView : KfTextView
    private val contentView : KfTextView
    private val btn : KfTextView
    private var _msgHH : HomeMsg? = null

    init {
        cardView = itemView.findViewById(R.id.weak_msg_card_container)
        titleView = itemView.findViewById(R.id.weak_msg_title)
        contentView = itemView.findViewById(R.id.weak_msg_content)
        btn = itemView.findViewById(R.id.weak_msg_btn)

        // The button and the whole item share this listener, and onClick tells them apart by view
        // id.
        btn.setOnClickListener(this)
        itemView.setOnClickListener(this)
    }

    override fun bindMsg(msgHH: HomeMsg) {
        // Skips rebinding when the message equals (by ==) the one already shown.
        if (_msgHH == msgHH) return
        _msgHH = msgHH

        titleView.text = msgHH.mTitle
        contentView.text = msgHH.mText

        // When the bottom text is null or empty, the button keeps whatever text it already had,
        // from the layout or an earlier bind.
        if (!TextUtils.isEmpty(msgHH.mBottom?.mText)) {
            btn.text = msgHH.mBottom?.mText
        }
    }

    fun applyStyle() {
        // With theming off, the views keep the colors and backgrounds from the layout.
        if (!ThemeApi.getInstance().isThemeEnabled()) {
            return
        }
        val context = BusinessContext.getInstance().appContext

        //  文字颜色
        run {
            titleView.setTextColor(ContextCompat.getColor(context, R.color.color_793F03))
            contentView.setTextColor(ContextCompat.getColor(context, R.color.color_793F03))
            btn.setTextColor(ContextCompat.getColor(context, R.color.color_793F03))
        }

        // The card gets a top-to-bottom gradient between two warm tones, with a thin stroke and a
        // larger corner radius than the button.
        val cardStyle = ShapeStyle.Builder()
            .cornerRadius(12)
            .strokeColor(ContextCompat.getColor(context, R.color.color_F7DDB7))
            .strokeWidth(1)
            .startColor(ContextCompat.getColor(context, R.color.color_FFF9E5))
            .endColor(ContextCompat.getColor(context, R.color.color_FEFCF7))
            .orientation(GradientDrawable.Orientation.TOP_BOTTOM)
            .build()
        ViewBackgroundUtil.setShapeBackground(cardView, R.drawable.hh_home_shape_home_msg_card_bg, false, cardStyle)
        val btnStyle = ShapeStyle.Builder()
            .cornerRadius(6)
            .strokeColor(ContextCompat.getColor(context, R.color.color_F7DDB7))
            .strokeWidth(1)
            .startColor(ContextCompat.getColor(context, R.color.white))
            .endColor(ContextCompat.getColor(context, R.color.white))
            .orientation(GradientDrawable.Orientation.TOP_BOTTOM)
            .build()
        ViewBackgroundUtil.setShapeBackground(btn, R.drawable.hh_home_shape_bg_motorcade_click_view, false, btnStyle)
    }

    companion object {
        @JvmStatic
        protected val LAYOUT_ID = R.layout.hh_home_layout_weak_msg_cardview
        /**
         * Styling is applied here once per holder, so it does not depend on which message is later
         * bound.
         */
        fun create(layoutInflater: LayoutInflater, root: ViewGroup?): HHHomeListAdapter.ViewHolder {
            return WeakMsgItemHolder(
                layoutInflater.inflate(
                    LAYOUT_ID,
                    root,
                    false
                )
            ).apply {
                applyStyle()
            }
        }
    }
}
