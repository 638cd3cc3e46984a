/*
 * Declares the view contract for recommended-passenger display: a nullable presenter is attached,
 * response data is pushed in, and text, visibility and hiding are driven by the caller.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import com.didi.sdk.business.view.base.BaseView
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgPresenter

/**
 * 推荐乘客
 */
interface IRecommendPsgView : BaseView {

    fun setPresenter(presenter: RecommendPsgPresenter?)

    /**
     * Takes only the non-null Data part of RecommendPsgResponse, not the whole response.
     */
    fun setRecommendInfo(info: RecommendPsgResponse.Data)

    /**
     *
     * @param showText            文案
     * @param contentShowDuration 展示时间
     */
    fun showText(showText: String?, contentShowDuration: Int)

    /**
     * 设置可见性
     */
    fun setViewVisible(visibleValue: Int)

    fun hide()
}
