package com.peltelin.driver.order_serving.serving.component.scenecard.presenter

/**
 * The scene card's presenter.
 */
class SceneCardPresenter
