/*
 * Holds a DialogConfig built through its Builder and applies it in two places. Cancelability is
 * set when the config is set, and outside-touch closing and window size are set in onStart, once
 * the dialog exists. Without a config, the dialog is cancelable, closes on an outside touch and
 * wraps its content in both directions.
 */
package basedialog

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment whose window follows a DialogConfig: cancelable, closed by a touch outside,
 * its width and height.
 */
open class SimpleBaseDialogFragment : DialogFragment() {

    private var config = DialogConfig.Builder().build()

    /**
     * Call this before the dialog shows, because the window settings take effect only at the next
     * onStart.
     */
    fun setDialogConfig(config: DialogConfig) {
        this.config = config
        isCancelable = config.cancelable
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(config.canceledOnTouchOutside)
        // Setting the layout here, after super.onStart, replaces the window size the dialog would
        // otherwise take.
        dialog?.window?.setLayout(config.width, config.height)
    }

    class DialogConfig private constructor(
        val cancelable: Boolean,
        val canceledOnTouchOutside: Boolean,
        val width: Int,
        val height: Int
    ) {
        class Builder {
            private var cancelable = true
            private var canceledOnTouchOutside = true
            private var width = ViewGroup.LayoutParams.WRAP_CONTENT
            private var height = ViewGroup.LayoutParams.WRAP_CONTENT

            fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
            fun setCanceledOnTouchOutside(cancel: Boolean) = apply { this.canceledOnTouchOutside = cancel }
            fun setWidth(width: Int) = apply { this.width = width }
            fun setHeight(height: Int) = apply { this.height = height }
            fun build() = DialogConfig(cancelable, canceledOnTouchOutside, width, height)
        }
    }
}
