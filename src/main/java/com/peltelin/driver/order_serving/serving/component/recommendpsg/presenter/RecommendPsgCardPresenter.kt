package com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter

/**
 * The recommended-passenger card's presenter.
 */
class RecommendPsgCardPresenter
