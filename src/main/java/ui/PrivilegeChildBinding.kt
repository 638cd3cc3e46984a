/*
 * Inflates the privilege child layout and keeps its title, icon, price text, tag flow and tip
 * container as properties.
 */
package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import bv.TagFlowLayout
import com.didi.sdk.business.core.home.R
import com.didi.sdk.tools.widgets.NetImageView

/** View binding of layout hh_home_privilege_child, written by hand. */
class PrivilegeChildBinding private constructor(
    val root: View,
    val tvTitle: TextView,
    val nivOrderCategoryIcon: NetImageView,
    val tvPriceTypeText: TextView,
    val tflTags: TagFlowLayout,
    val llPrivilegeTip: LinearLayout
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PrivilegeChildBinding {
            // When attachToParent is true and a parent is given, LayoutInflater returns the parent
            // rather than the layout's root. Root is then the parent, and the ids are found by
            // searching its descendants.
            val v = inflater.inflate(R.layout.hh_home_privilege_child, parent, attachToParent)
            return PrivilegeChildBinding(
                v, v.findViewById(R.id.tv_title), v.findViewById(R.id.niv_order_category_icon),
                v.findViewById(R.id.tv_price_type_text), v.findViewById(R.id.tfl_tags), v.findViewById(R.id.ll_privilege_tip)
            )
        }
    }
}
