/*
 * onCreateView inflates the bottom layout and keeps it in contentView, so the icon and title
 * getters can find their views. It then fills the title and message and adds one inflated button
 * per button info. onStart pins the window to the bottom at full width, with a transparent
 * background so the layout's own shape shows. onDestroyView clears contentView, after which both
 * getters return null.
 */
package com.didi.sdk.business.view.dialog.hh.bottom_style

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R

/**
 * A dialog at the bottom of the screen: an icon, the title, the message and one button per
 * [DialogServiceProvider.DialogInfo.DialogButtonInfo]. Subclasses restyle the icon and the title by
 * overriding [getIconView] and [getTitleView], which the base calls while it fills the view.
 */
open class HHDialogFragment(private val dialogInfo: DialogServiceProvider.DialogInfo = DialogServiceProvider.DialogInfo.Builder().build()) : DialogFragment() {

    private var contentView: View? = null

    /** The icon view, or null before the view exists. */
    open fun getIconView(): ImageView? = contentView?.findViewById(R.id.hh_dialog_icon)

    /** The title view, or null before the view exists. */
    open fun getTitleView(): KfTextView? = contentView?.findViewById(R.id.hh_dialog_title)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.hh_dialog_bottom_style, container, false)
        // Stored before the getters run, since they look up their views in contentView; any
        // overrides are called here, while the view is filled.
        contentView = view
        getIconView()
        getTitleView()?.text = dialogInfo.title
        view.findViewById<TextView>(R.id.hh_dialog_message).text = dialogInfo.message
        val buttons = view.findViewById<LinearLayout>(R.id.hh_dialog_buttons)
        for (button in dialogInfo.buttons) {
            // Inflated with the container for its layout params but not attached, so addView below
            // adds it once.
            val buttonView = inflater.inflate(R.layout.hh_dialog_bottom_style_button, buttons, false) as TextView
            buttonView.text = button.text
            // isSelected marks a highlighted button, so a selector background or text color in the
            // layout can style it.
            buttonView.isSelected = button.isHighlight
            buttonView.setOnClickListener {
                // A button without dismiss-on-click leaves the dialog open.
                if (button.isDismissOnClick) {
                    dismiss()
                }
            }
            buttons.addView(buttonView)
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // dialog is null when the fragment shows no dialog, so nothing is set in that case.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        contentView = null
    }
}
