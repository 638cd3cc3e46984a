/*
 * Wraps a loading widget as a dialog service that shows with an optional message and, when given a
 * positive timeout, closes itself after that delay. Each show overload forwards to showDialog,
 * which updates the text, shows the widget and posts a lazily created dismiss runnable to the UI
 * thread handler. Dismiss closes the widget, then cancels and clears that runnable, so the next
 * timed show makes a fresh one.
 */
package push.ui

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.UiThreadHandler
import com.didi.sdk.tools.widgets.R
import widget.DefaultWidgetFactory
import xu.Widget
import widgets.WidgetFactory

/**
 * description: loading的时候可能需要弹出一个dialog, 可定时消失
 * 或者就一直持续转 直到调用dismiss 其他的操作都是对当前dialog的控制
 */
open class LoadingDialog(context: Context, msg: String?, cancelable: Boolean = true, dimEnable: Boolean = true, factory: WidgetFactory = DefaultWidgetFactory()) : DialogServiceProvider.DialogService {
    /**
     * Kept between a timed show and dismiss so the pending post can be removed; null when nothing
     * is scheduled.
     */
    var mAutoDismissRunnable: Runnable? = null

    /**
     * Built once at construction; a null msg falls back to the default loading text resource.
     */
    @JvmField
    var dialog: Widget? = Widget.create(context, msg ?: context.resources.getString(R.string.kf_default_loading_tips),
            cancelable, dimEnable, factory)

    override fun getInstance(): Dialog? {
        return dialog
    }

    override fun show(): Dialog? {
        showDialog(null, 0L)
        return dialog
    }

    override fun show(msg: String?): Dialog? {
        showDialog(msg, 0L)
        return dialog
    }

    override fun show(timeout: Long): Dialog? {
        showDialog(null, timeout)
        return dialog
    }

    fun showDialog(msg: String? = null, timeout: Long = 0L) {
        dialog?.run {
            try {
                // A null or empty msg keeps the text already set, so show() reuses the
                // construction message.
                if (!TextUtils.isEmpty(msg)) {
                    setMessage(msg)
                }
                show()
                // Zero or a negative timeout leaves the widget up until dismiss is called.
                if (timeout > 0) {
                    scheduleAutoDismiss()
                    UiThreadHandler.postDelayed(mAutoDismissRunnable, timeout)
                }
            } catch (e: Exception) {
                // do nothing
            }
        }
    }

    /**
     * 按需创建自动dismiss用的Runnable, 在dismiss中对runnable释放
     */
    fun scheduleAutoDismiss() {
        mAutoDismissRunnable = mAutoDismissRunnable ?: Runnable {
            dismiss()
        }
    }

    override fun dismiss() {
        try {
            dialog?.dismiss()
        } catch (e: Exception) { }
        // Runs only when a timer was set.
        mAutoDismissRunnable?.run {
            UiThreadHandler.removeCallbacks(this)
            mAutoDismissRunnable = null
        }
    }

    override fun isShowing(): Boolean {
        return isLoading()
    }

    fun isLoading(): Boolean {
        return dialog?.isDialogShowing() ?: false
    }

    companion object {
        @JvmStatic
        fun create(context: Context, msg: String?, cancelableWhenClickOutSide: Boolean = true, isDimEnable: Boolean = true, widgetFactory: WidgetFactory?) = LoadingDialog(context, msg, cancelableWhenClickOutSide, isDimEnable, widgetFactory
                ?: DefaultWidgetFactory())
    }
}
