/*
 * Supplies the default order tab list, which holds just the HH_SELECTOR tab.
 */
package orderselector

import com.didi.sdk.business.core.orderselector.constants.OrderTabType

class OrderTabs {

    companion object {
        fun getDefaultTabs(): List<OrderTabType> {
            return listOf(OrderTabType.HH_SELECTOR)
        }
    }
}
