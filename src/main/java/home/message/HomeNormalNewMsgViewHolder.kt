/*
 * Binds one HomeMsg into a home message card and sends taps on it to jumpCard or jumpButton.
 * create inflates the layout and applies the themed style once, and bindMsg then fills in the
 * title, content, time, third text and button. Last, bindMsg sets the title's width and margin
 * from the visibility those steps left. currentMsg holds the bound message: it lets an equal
 * message skip rebinding and gives onClick the message to pass on. adjustTitleLayout reads the
 * visibility set by updateTimeText and updateButtonText, so it must run after both.
 */
package home.message

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import background.ViewBackgroundUtil
import com.didi.sdk.business.api.ThemeApi
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.component.widgets.msg.HomeMsgCardContentView
import com.didi.sdk.business.core.home.component.widgets.msg.HomeMsgCardTitleView
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.foundation.tools.getDimenPx
import com.didi.sdk.tools.utils.DateFormatUtil
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ViewUtil
import com.didi.sdk.tools.widgets.KfTextView
import com.google.gson.JsonParser
import shape.ShapeStyle

open class HomeNormalNewMsgViewHolder(itemView: View) :
    HomeMsgItemHolder(itemView), View.OnClickListener {

    private val mMsgContainerView: RelativeLayout =
        itemView.findViewById(R.id.msg_card_container)
    private val mMsgBgImgView: ImageView = itemView.findViewById(R.id.msg_bg_image_view)
    private val mLabelView: KfTextView = itemView.findViewById(R.id.msg_card_label_view)
    private val mTitleView: HomeMsgCardTitleView = itemView.findViewById(R.id.msg_card_title_view)
    private val mContentView: HomeMsgCardContentView = itemView.findViewById(R.id.msg_card_content_view)
    private val mTipsTextView: KfTextView = itemView.findViewById(R.id.msg_card_tips_view)
    private val mTimeTextView: KfTextView = itemView.findViewById(R.id.tv_time)
    private val mBtn: KfTextView = itemView.findViewById<KfTextView>(R.id.tv_btn).apply {
        setOnClickListener(this@HomeNormalNewMsgViewHolder)
    }

    /**
     * Null until the first bindMsg. onClick dereferences it, so a click must come after a bind.
     */
    private var currentMsg: HomeMsg? = null

    /**
     * Taps on the whole card and on mBtn both go to onClick. mBtn registers itself in its own
     * initializer.
     */
    init {
        itemView.setOnClickListener(this)
    }

    companion object {

        /**
         * Exposed as a static field that subclasses can reach.
         */
        @JvmStatic
        protected val LAYOUT_ID = R.layout.hh_home_layout_normal_msg_cardview

        private const val TITLE_MAX_EMS_10 = 10
        private const val TITLE_MAX_EMS_16 = 16
        private const val TITLE_MAX_EMS_28 = 16

        /**
         * group is passed only for layout params and the view is not attached to it. The theme
         * style is applied here once per holder, not on each bind.
         */
        fun create(layoutInflater: LayoutInflater, group: ViewGroup?): HHHomeListAdapter.BaseViewHolder {
            val view = layoutInflater.inflate(LAYOUT_ID, group, false)
            val holder = HomeNormalNewMsgViewHolder(view)
            holder.applyCardStyle()
            return holder
        }
    }

    /**
     * Decides by view id: a card tap calls jumpCard and a button tap calls jumpButton, both with
     * the bound message.
     */
    override fun onClick(v: View) {
        when (v.id) {
            itemView.id -> jumpCard(currentMsg!!)
            mBtn.id -> jumpButton(currentMsg!!)
        }
    }

    /**
     * 内容区 第三段文本/标签
     */
    private fun bindThirdText(msg: HomeMsg) {
        // Parses mExtendValue as a JSON object and reads "third_text" as a string. Any failure,
        // such as bad JSON, a non-object or a missing key, becomes null through runCatching.
        val label = kotlin.runCatching {
            return@runCatching JsonParser().parse(msg.mExtendValue).getAsJsonObject()
                .get("third_text").asString
        }.getOrNull()?.takeUnless {
            TextUtil.isEmpty(
                it
            )
        }
        // A null or empty label hides the tips view.
        if (label == null) {
            mTipsTextView.visibility = View.GONE
        } else {
            mTipsTextView.text = label
            mTipsTextView.visibility = View.VISIBLE
        }
    }

    override fun bindMsg(msgHH: HomeMsg) {
        // Uses equals, so an equal message returns early and leaves every view as it is.
        if (currentMsg == msgHH) {
            return
        }
        currentMsg = msgHH
        mTitleView.setTitleText(msgHH.mTitle, msgHH.mSubTitle)
        // Only these two sources call setTextLineAutoAdjust(1), and they do it before the content
        // text is set.
        if (msgHH.mSource == "kfdriver_location_permission_home_msg"
            || msgHH.mSource == "hh_home_float_permission_home_msg") {
            mContentView.setTextLineAutoAdjust(1)
        }
        mContentView.setContentText(msgHH.mText, msgHH.mSubText)
        updateTimeText(msgHH.mPushTimeInSeconds)
        bindThirdText(msgHH)
        updateButtonText(msgHH.mActionButton)
        // Must come last because it reads the time, button and label visibility set above.
        adjustTitleLayout()
    }
    /**
     * Does nothing while the theme is off. Otherwise it hides the background image, recolors the
     * time and tips text, gives the container a top-to-bottom gradient with corner radius 12 and a
     * 1-wide stroke, and gives the button a 2-wide stroke.
     */
    fun applyCardStyle() {
        if (!ThemeApi.getInstance().isThemeEnabled()) {
            return
        }
        mMsgBgImgView.visibility = View.GONE
        val appContext = com.didi.sdk.business.api.BusinessContext.getInstance().getAppContext()
        mTimeTextView.setTextColor(ContextCompat.getColor(appContext,
            R.color.color_793F03
        ))
        mTipsTextView.setTextColor(ContextCompat.getColor(appContext,
            R.color.color_793F03
        ))
        ViewBackgroundUtil.setShapeBackground(
            mMsgContainerView,
            R.drawable.hh_home_shape_home_msg_card_bg,
            false,
            ShapeStyle.Builder().cornerRadius(
                12
            ).strokeColor(ContextCompat.getColor(appContext,
                R.color.color_F7DDB7
            ))
                .strokeWidth(1).startColor(ContextCompat.getColor(appContext,
                R.color.color_FFF9E5
            ))
                .endColor(ContextCompat.getColor(appContext,
                    R.color.color_FEFCF7
                ))
                .orientation(GradientDrawable.Orientation.TOP_BOTTOM)
                .build()
        )
        ViewBackgroundUtil.setStrokeBackground(
            mBtn,
            R.drawable.hh_home_shape_home_msg_card_btn_bg,
            false,
            2,
            ContextCompat.getColor(appContext, R.color.color_FA8002),
            ContextCompat.getColor(appContext, R.color.color_FA8002)
        )
    }

    /**
     * 有按钮没标签布局微调
     */
    private fun adjustTitleLayout() {
        // A visible button hides the time, so time and button never show together, and it caps the
        // title at 10 ems. Otherwise the title gets 16 ems for all three arguments.
        if (mBtn.visibility == View.VISIBLE) {
            if (mTimeTextView.visibility == View.VISIBLE) {
                mTimeTextView.visibility = View.GONE
            }
            mTitleView.setMaxEms(TITLE_MAX_EMS_10)
        } else {
            mTitleView.setMaxEms(TITLE_MAX_EMS_16, TITLE_MAX_EMS_16, TITLE_MAX_EMS_16)
        }
        // The title margin is 20dp when the label is gone and 15dp when it is shown.
        if (mLabelView.visibility == View.GONE) {
            ViewUtil.setMargin(mTitleView, getDimenPx(
                R.dimen._20_dp))
        } else {
            ViewUtil.setMargin(mTitleView, getDimenPx(
                R.dimen._15_dp))
        }
    }

    /**
     * 更新时间文本
     */
    private fun updateTimeText(timeInSeconds: Long): KfTextView {
        // Seconds become milliseconds, so 1700000000 becomes 1700000000000. Zero or a negative
        // value hides the time view.
        val timeText: String? = if (timeInSeconds > 0) {
            DateFormatUtil.formatTime(timeInSeconds * 1000, "MM月dd日 HH:mm")
        } else {
            null
        }
        if (timeText != null) {
            mTimeTextView.text = timeText
            mTimeTextView.visibility = View.VISIBLE
        } else {
            mTimeTextView.visibility = View.GONE
        }
        return mTimeTextView
    }

    /**
     * 更新行动按钮文本
     */
    private fun updateButtonText(btnInfo: HomeMsg.ActionButton?): KfTextView {
        // A null button, a null text or an empty text hides the button, which in turn lets
        // adjustTitleLayout keep the time and the wider title.
        val btnText = btnInfo?.mText?.takeUnless {
            TextUtil.isEmpty(
                it
            )
        }
        if (btnText != null) {
            mBtn.text = btnText
            mBtn.visibility = View.VISIBLE
        } else {
            mBtn.visibility = View.GONE
        }
        return mBtn
    }
}
