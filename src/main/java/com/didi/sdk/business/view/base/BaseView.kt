package com.didi.sdk.business.view.base

/**
 * A view of a component driven by its presenter.
 */
interface BaseView
