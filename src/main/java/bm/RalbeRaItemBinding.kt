/*
 * Inflates the layout and looks up its title, content and setting views once, so callers reach
 * them as fields.
 */
package bm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.didi.sdk.business.core.statedetection.R

/** View binding of layout ralbe_ra_item, written by hand. */
class RalbeRaItemBinding private constructor(
    val root: View,
    val txTitle: TextView,
    val txContent: TextView,
    val btSetting: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RalbeRaItemBinding {
            // When attachToParent is true, inflate returns the parent, so the view lookups search
            // the parent's tree.
            val root = inflater.inflate(R.layout.ralbe_ra_item, parent, attachToParent)
            return RalbeRaItemBinding(root, root.findViewById(R.id.tx_title), root.findViewById(R.id.tx_content),
                    root.findViewById(R.id.bt_setting))
        }
    }
}
