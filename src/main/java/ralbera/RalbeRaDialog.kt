/*
 * A dialog fragment based on the HH bottom-style dialog that makes its icon a fixed square and
 * sets its title text size to 18. Both overrides change the views returned by the parent and pass
 * null through unchanged.
 */
package ralbera

import android.widget.ImageView
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.tools.utils.ktx.dimenPx
import com.didi.sdk.tools.widgets.KfTextView

class RalbeRaDialog(dialogInfo: DialogServiceProvider.DialogInfo = DialogServiceProvider.DialogInfo.Builder().build()) :

    HHDialogFragment(dialogInfo) {
    override fun getIconView(): ImageView? {
        return super.getIconView()?.apply {
            layoutParams.also {
                it.height = dimenPx(R.dimen._150_dp)
                it.width = dimenPx(R.dimen._150_dp)
                // Setting layoutParams again makes the view apply the new width and height.
                layoutParams = it
            }

        }
    }

    override fun getTitleView(): KfTextView? {
        return super.getTitleView()?.apply {
            textSize = 18f
        }
    }
}
