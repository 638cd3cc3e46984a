/*
 * Maps order tab types to creators of their fragments, and builds the map lazily on first lookup.
 * createTabFragment returns a new fragment on each call. Only HH_SELECTOR is mapped, to an
 * InstantListFragment; any other tab type yields null.
 */
package com.didi.sdk.business.core.orderselector.view

import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantListFragment

class OrderSelectorFragmentFactory {

    interface FragmentCreator {
        fun create(): Fragment
    }

    private val factories by lazy {
        mapOf(
            OrderTabType.HH_SELECTOR to object : FragmentCreator {
                override fun create(): InstantListFragment {
                    return InstantListFragment()
                }
            },
        )
    }

    fun createTabFragment(tabType: OrderTabType): InstantListFragment? {
        return factories[tabType]?.create()
    }
}
