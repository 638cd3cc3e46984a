/*
 * Maps order tab types to creators and asks the matching creator for a view model scoped to the
 * caller's owner.
 */
package com.didi.sdk.business.core.orderselector.view

import androidx.lifecycle.ViewModelStoreOwner
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListViewModel

/**
 * Creates the view model that belongs to an order selector tab.
 */
class OrderSelectorViewModelFactory {
    /**
     * Built on first access, and only HH_SELECTOR is mapped.
     */
    val factories by lazy { mapOf(
        OrderTabType.HH_SELECTOR to InstantOrderListCreator()
    ) }
    
    fun interface ViewModelCreator {
        fun create(owner: ViewModelStoreOwner): OrderSelectorActivity.ViewModelHolder?
    }
    
    fun createViewModel(tabType: OrderTabType, owner: ViewModelStoreOwner): InstantOrderListViewModel? {
        // A tab type with no mapped creator returns null without touching the owner.
        return factories[tabType]?.create(owner)
    }
}
