/*
 * A sort option whose shown text is its name, null included.
 */
package com.didi.sdk.business.core.orderselector.model

import picker.PickerOption

/** A way to sort the order list, shown by its name in the sort picker. */
class OrderSelectorSortType(val name: String?) : PickerOption {
    override fun getText(): String? = name
}
