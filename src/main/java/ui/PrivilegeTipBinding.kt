/*
 * Inflates the privilege tip layout on its own and keeps its root and text view.
 */
package ui

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.didi.sdk.business.core.home.R

/** View binding of layout hh_home_privilege_tip, written by hand. */
class PrivilegeTipBinding private constructor(val root: View, val tvTip: TextView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PrivilegeTipBinding {
            // Without a parent, the layout_ attributes on the layout's root get no parent to apply
            // them, so whoever adds the view sets its layout params.
            val v = inflater.inflate(R.layout.hh_home_privilege_tip, null, false)
            return PrivilegeTipBinding(v, v.findViewById(R.id.tv_tip))
        }
    }
}
