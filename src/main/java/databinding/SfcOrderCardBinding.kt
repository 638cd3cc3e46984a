/*
 * Inflates the order card and finds thirteen of its views by id once. It passes them with the root
 * to the private constructor, so callers reach each view through a field and inflate is the only
 * way to build one.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.core.broadorder.widget.CheatCollectTextView
import com.peltelin.driver.R
import tag.TagFlowLayout

/** View binding of layout sfc_order_card, written by hand. */
class SfcOrderCardBinding private constructor(
    val root: View,
    val cardItemTitleLayout: View,
    val tvMatchText: TextView,
    val tvDepartureTime: TextView,
    val tvTopRightTag: TextView,
    val llFromAddress: LinearLayout,
    val tvFromAddress: TextView,
    val tvFromDist: TextView,
    val llToAddress: LinearLayout,
    val tvToAddress: TextView,
    val tvToDist: TextView,
    val tflTagFlowLayout: TagFlowLayout,
    val tvPayPrice: TextView,
    val tvInviteBtn: CheatCollectTextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SfcOrderCardBinding {
            // As with LayoutInflater, a parent together with attachToParent true makes v the
            // parent itself. The lookups still work because findViewById searches the whole
            // subtree, but root is then the parent.
            val v = inflater.inflate(R.layout.sfc_order_card, parent, attachToParent)
            // Arguments follow the constructor's order. Each findViewById result is cast to its
            // field's type, so an id that belongs to a view of another class fails here with
            // ClassCastException.
            return SfcOrderCardBinding(
                v, v.findViewById(R.id.card_item_title_layout), v.findViewById(R.id.tv_match_text),
                v.findViewById(R.id.tv_departure_time), v.findViewById(R.id.tv_top_right_tag),
                v.findViewById(R.id.ll_from_address), v.findViewById(R.id.tv_from_address), v.findViewById(R.id.tv_from_dist),
                v.findViewById(R.id.ll_to_address), v.findViewById(R.id.tv_to_address), v.findViewById(R.id.tv_to_dist),
                v.findViewById(R.id.tfl_tag_flow_layout), v.findViewById(R.id.tv_pay_price), v.findViewById(R.id.tv_invite_btn)
            )
        }
    }
}
