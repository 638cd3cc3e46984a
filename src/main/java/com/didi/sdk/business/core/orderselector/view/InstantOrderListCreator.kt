/*
 * Supplies the instant order list view model to the factory's creator contract.
 */
package com.didi.sdk.business.core.orderselector.view

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListViewModel

class InstantOrderListCreator : OrderSelectorViewModelFactory.ViewModelCreator {
    override fun create(owner: ViewModelStoreOwner): InstantOrderListViewModel {
        // ViewModelProvider returns the instance already stored in this owner if one exists,
        // otherwise it creates and stores one.
        return ViewModelProvider(owner).get(InstantOrderListViewModel::class.java)
    }
}
