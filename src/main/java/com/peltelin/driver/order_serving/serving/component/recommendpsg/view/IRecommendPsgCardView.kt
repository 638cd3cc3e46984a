/*
 * Defines the view contract for the recommended-passenger card: a presenter is attached through
 * setPresenter, and showCard renders a RecommendPsgPopupViewBean.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import android.content.Context
import com.didi.sdk.business.view.base.BaseView
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgPopupViewBean
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgCardPresenter

/**
 * 推荐乘客卡片
 */
interface IRecommendPsgCardView : BaseView {

    fun setPresenter(presenter: RecommendPsgCardPresenter)

    /**
     * The context parameter is nullable, so callers may pass no context.
     */
    fun showCard(context: Context?, info: RecommendPsgPopupViewBean)
}
