/*
 * Defines the view contract for the scene card, letting the caller attach a presenter and set the
 * scene-card data and its visibility.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.view

import com.didi.sdk.business.view.base.BaseView
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter

interface ISceneCardView : BaseView {

    fun setPresenter(presenter: SceneCardPresenter?)

    /**
     * 显示场景卡片信息
     */
    fun setSceneCardInfo(info: SceneCardResponse.Data?)

    /**
     * 设置场景卡片可见性
     */
    fun setViewVisible(visibleValue: Int)
}
