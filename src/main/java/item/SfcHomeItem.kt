/*
 * Groups the home list's row types; OrderCardItem wraps one order, which may be null.
 */
package item

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse

/** The SFC home list's rows. */
class SfcHomeItem {

    class OrderCardItem(val order: SFCOrderResponse.Order?)
}
