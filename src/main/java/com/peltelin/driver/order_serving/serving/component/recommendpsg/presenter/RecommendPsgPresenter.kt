package com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter

/**
 * The recommended-passenger view's presenter.
 */
class RecommendPsgPresenter
