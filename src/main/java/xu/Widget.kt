/*
 * A dialog without a title bar shows the loading layout on a transparent window, and the dim
 * behind it is optional. Widget.create gets an instance from a factory, then applies the text and
 * the cancel settings.
 */
package xu

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.peltelin.driver.R
import widgets.WidgetFactory

/**
 * A small modal dialog showing a spinner and one line of text (the loading dialog's body). A
 * [WidgetFactory] builds it; [create] sets its text and whether it can be cancelled.
 */
open class Widget(context: Context, dimEnable: Boolean) : Dialog(context) {
    private val messageView: TextView

    init {
        // This must come before setContentView; the platform rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.widget_loading)
        // The layout must contain this id; otherwise construction throws.
        messageView = findViewById<TextView>(R.id.widget_loading_message)!!
        // A transparent window background means only the layout's own drawing shows.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (!dimEnable) {
            // Clearing the flag leaves the screen behind the dialog undimmed.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    fun setMessage(msg: String?) {
        messageView.text = msg
    }

    fun isDialogShowing(): Boolean = isShowing

    companion object {
        @JvmStatic
        fun create(context: Context, msg: String?, cancelable: Boolean, dimEnable: Boolean, factory: WidgetFactory): Widget {
            // The factory can return a subclass of Widget, and the settings below apply to it the
            // same way.
            val widget = factory.createWidget(context, dimEnable)
            widget.setMessage(msg)
            widget.setCancelable(cancelable)
            // One flag controls both back-button cancellation and cancellation by touching
            // outside.
            widget.setCanceledOnTouchOutside(cancelable)
            return widget
        }
    }
}
