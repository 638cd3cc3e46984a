/*
 * Customizes a bottom-style dialog by taking the icon and title views the parent builds and
 * enlarging them: the icon becomes a square sized from a dimension resource and the title text
 * size is set to 18. Each override returns the parent's view, or null when the parent gives none.
 */
package app.hotmap.dialog

import android.widget.ImageView

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.hotmap.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.foundation.tools.toDimenPx
import com.didi.sdk.tools.widgets.KfTextView

class HotmapDialogFragment(dialogInfo: DialogServiceProvider.DialogInfo = DialogServiceProvider.DialogInfo.Builder().build()) : HHDialogFragment(dialogInfo) {

    override fun getIconView(): ImageView? {
        val imgIcon = super.getIconView()
        imgIcon?.apply {
           val layoutParams = this.layoutParams
            layoutParams.height = R.dimen._150_dp.toDimenPx()
            layoutParams.width = R.dimen._150_dp.toDimenPx()
            // Reassigning layoutParams makes the view request a layout pass with the new size.
            this.layoutParams = layoutParams
        }
        return imgIcon
    }

    override fun getTitleView(): KfTextView? {
        val txtTitle = super.getTitleView()
        txtTitle?.apply {
            this.textSize = 18f
        }
        return txtTitle
    }
}
