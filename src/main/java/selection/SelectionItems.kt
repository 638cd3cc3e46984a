/*
 * Wraps a car choice and a seat count as rows, each with a mutable selected flag.
 */
package selection

import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo

/** The travel-confirm dialog's choosable rows. */
class SelectionItems {

    class CarItem(val carItem: ConfirmInfo.CarItem, var isSelected: Boolean)

    class SeatItem(val seatCount: Int, var isSelected: Boolean)
}
