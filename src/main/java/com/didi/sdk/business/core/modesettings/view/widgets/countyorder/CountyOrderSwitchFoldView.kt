/*
 * Shows a clickable row with a county region's title, hides itself when there is nothing to show,
 * and opens the region's jump URL through UrlRouter when tapped. The init block inflates the
 * layout into this view and keeps a reference to the title view. bind must run before a tap does
 * anything, because bind installs the listener that hands the tap to the companion's handleClick.
 */
package com.didi.sdk.business.core.modesettings.view.widgets.countyorder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.business.api.UrlRouter
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.core.modesettings.model.CountyOrder
import com.didi.sdk.foundation.tools.setTextSafely
import com.didi.sdk.tools.utils.FastClickGuard
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.widgets.KfTextView

class CountyOrderSwitchFoldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val titleTv: KfTextView

    init {
        val layout = LayoutInflater.from(context).inflate(
            R.layout.hh_modesettings_layout_county_order_switch_fold,
            this
        )

        titleTv = layout.findViewById(R.id.county_order_switch_fold_title_tv)
    }

    fun bind(bean: CountyOrder.CountyRegion?) {
        // The isShow test is skipped for a null bean, so a null bean is shown or hidden only by
        // what TextUtil.isEmpty returns for its null title.
        if ((bean != null && !bean.isShow) || TextUtil.isEmpty(bean?.countyInfo?.title)) {
            visibility = GONE
        } else {
            visibility = VISIBLE

            titleTv.setTextSafely(bean?.countyInfo?.title)

            // Each visible bind replaces the listener, so it refers to the latest bean; a hiding
            // bind leaves any earlier listener in place.
            setOnClickListener {
                handleClick(bean, this, it)
            }
        }
    }

    companion object {

        private fun handleClick(bean: CountyOrder.CountyRegion?, view: CountyOrderSwitchFoldView, v: View) {
            // 防重
            if (FastClickGuard.isFastClick()) {
                // Taps that FastClickGuard reports as too fast are dropped before any navigation
                // happens.
                return
            }

            bean?.countyInfo?.jumpUrl?.let {
                // An empty jumpUrl becomes null, so no route is opened; a null bean, countyInfo or
                // jumpUrl has already ended the let chain.
                val url = if (TextUtil.isEmpty(it)) null else it
                url?.let { requiredUrl ->
                    UrlRouter.getInstance().openUrl(view.context, requiredUrl)
                }
            }
        }
    }
}
