package com.didi.sdk.business.core.orderselector.view

import com.didi.sdk.business.view.BaseRawActivity

/** The order selector screen; each tab's view model is one of its [ViewModelHolder]s. */
open class OrderSelectorActivity : BaseRawActivity() {

    /** A tab's view model, kept by the screen. */
    interface ViewModelHolder
}
