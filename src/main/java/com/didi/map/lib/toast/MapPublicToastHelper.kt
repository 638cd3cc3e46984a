/*
 * Shows custom toasts made of an icon and a message, in info, warning, error, completed and
 * loading kinds, or with an icon the caller chooses. Every public entry point ends in one of two
 * private builders, showToast or showCompleteContentToast, which differ only in the layout they
 * inflate; the icon drawable, text and duration pass through unchanged. Overloads that take a
 * string resource id look up the text first, and overloads that take a nullable string show
 * nothing when the message is null. The builders always do their view and Toast work on the main
 * thread, either at once or through the shared main-looper handler.
 */
package com.didi.map.lib.toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.didi.map.lib.R
import kotlin.jvm.JvmStatic

object MapPublicToastHelper {

    // ********************** 对外接口 ****************************

    /**
     * waring 黄色提示
     */
    @JvmStatic
    fun showWaring(context: Context, msg: String, dur: Int) {
        // The duration reaches Toast.duration unchanged, so only the 0 and 1 values used by the
        // short and long helpers are mapped to known lengths here.
        showToast(context, msg, R.drawable.didimap_common_pub_toast_icon_waring, dur)
    }

    /**
     * waring 黄色短提示
     */
    @JvmStatic
    fun showShortWaring(context: Context, msg: String?) {
        // A null message ends the call silently, with no placeholder text and no exception; the
        // same holds for every nullable-string overload below.
        if (msg == null) return
        else showWaring(context, msg, LENGTH_SHORT)
    }

    /**
     * waring 黄色长提示
     */
    @JvmStatic
    fun showLongWaring(context: Context, msg: String?) {
        if (msg == null) return
        else showWaring(context, msg, LENGTH_LONG)
    }

    /**
     * waring 黄色短提示
     */
    @JvmStatic
    fun showShortWaring(context: Context, msgId: Int) {
        // The lookup runs on the calling thread before any thread switch, so an unknown id makes
        // getString throw Resources.NotFoundException and no toast is built.
        val str = context.resources.getString(msgId)
        showWaring(context, str, LENGTH_SHORT)
    }

    /**
     * waring 黄色长提示
     */
    @JvmStatic
    fun showLongWaring(context: Context, msgId: Int) {
        val str = context.resources.getString(msgId)
        showWaring(context, str, LENGTH_LONG)
    }

    /**
     * info 蓝色提示
     */
    @JvmStatic
    fun showInfo(context: Context, msg: String, dur: Int) {
        showToast(context, msg, R.drawable.didimap_common_pub_toast_icon_info, dur)
    }

    /**
     * info 蓝色短提示
     */
    @JvmStatic
    fun showShortInfo(context: Context, msg: String?) {
        if (msg == null) return
        else showInfo(context, msg, LENGTH_SHORT)
    }

    /**
     * info 蓝色长提示
     */
    @JvmStatic
    fun showLongInfo(context: Context, msg: String?) {
        if (msg == null) return
        else showInfo(context, msg, LENGTH_LONG)
    }

    /**
     * info 蓝色短提示
     */
    @JvmStatic
    fun showShortInfo(context: Context, msgId: Int) {
        val str = context.resources.getString(msgId)
        showInfo(context, str, LENGTH_SHORT)
    }

    /**
     * info 蓝色长提示
     */
    @JvmStatic
    fun showLongInfo(context: Context, msgId: Int) {
        val str = context.resources.getString(msgId)
        showInfo(context, str, LENGTH_LONG)
    }

    /**
     * info 蓝色提示
     */
    @JvmStatic
    fun showCompleteContent(context: Context, msg: String, dur: Int) {
        // Uses the same info icon as showInfo, but goes through showCompleteContentToast, so only
        // the inflated layout differs.
        showCompleteContentToast(context, msg, R.drawable.didimap_common_pub_toast_icon_info, dur)
    }

    /**
     * info 蓝色短提示
     */
    @JvmStatic
    fun showShortCompleteInfo(context: Context, msg: String?) {
        // This is the only nullable wrapper for the complete-content layout; it has no long or
        // resource-id form.
        if (msg == null) return
        else showCompleteContent(context, msg, LENGTH_SHORT)
    }


    /**
     * error 红色提示
     */
    @JvmStatic
    fun showError(context: Context, msg: String, dur: Int) {
        showToast(context, msg, R.drawable.didimap_common_pub_toast_icon_error, dur)
    }

    /**
     * error 红色短提示
     */
    @JvmStatic
    fun showShortError(context: Context, msgId: Int) {
        val str = context.resources.getString(msgId)
        showError(context, str, LENGTH_SHORT)
    }

    /**
     * error 红色短提示
     */
    @JvmStatic
    fun showShortError(context: Context, msg: String?) {
        if (msg == null) return
        else showError(context, msg, LENGTH_SHORT)
    }

    /**
     * error 红色长提示
     */
    @JvmStatic
    fun showLongError(context: Context, msgId: Int) {
        val str = context.resources.getString(msgId)
        showError(context, str, LENGTH_LONG)
    }

    /**
     * error 红色长提示
     */
    @JvmStatic
    fun showLongError(context: Context, msg: String?) {
        if (msg == null) return
        else showError(context, msg, LENGTH_LONG)
    }

    /**
     * completed 绿色提示
     * 已完成、成功等
     */
    @JvmStatic
    fun showCompleted(context: Context, msg: String, dur: Int) {
        showToast(context, msg, R.drawable.didimap_common_pub_toast_icon_complete, dur)
    }

    /**
     * completed 绿色 短提示
     * 已完成、成功等
     */
    @JvmStatic
    fun showShortCompleted(context: Context, msgId: Int) {
        val str = context.resources.getString(msgId)
        showCompleted(context, str, LENGTH_SHORT)
    }

    /**
     * completed 绿色 长提示
     * 已完成、成功等
     */
    @JvmStatic
    fun showLongCompleted(context: Context, msgId: Int) {
        val str = context.resources.getString(msgId)
        showCompleted(context, str, LENGTH_LONG)
    }

    /**
     * completed 绿色 短提示
     * 已完成、成功等
     */
    @JvmStatic
    fun showShortCompleted(context: Context, msg: String?) {
        if (msg == null) return
        else showCompleted(context, msg, LENGTH_SHORT)
    }

    /**
     * completed 绿色 长提示
     * 已完成、成功等
     */
    @JvmStatic
    fun showLongCompleted(context: Context, msg: String?) {
        if (msg == null) return
        else showCompleted(context, msg, LENGTH_LONG)
    }

    /**
     * 加载中 白色提示
     */
    @JvmStatic
    fun showLoading(context: Context, msg: String, dur: Int) {
        // The loading kind has only non-null String overloads, and IconType has no constant that
        // maps to it.
        showToast(context, msg, R.drawable.didimap_common_pub_toast_icon_loading, dur)
    }

    /**
     * 加载中 白色长提示
     */
    @JvmStatic
    fun showLongLoading(context: Context, msg: String) {
        showLoading(context, msg, LENGTH_LONG)
    }

    /**
     * 加载中 白色短提示
     */
    @JvmStatic
    fun showShortLoading(context: Context, msg: String) {
        showLoading(context, msg, LENGTH_SHORT)
    }

    /**
     * 自定义toast
     * @param imgId 图标资源
     * @param msgId 提示语资源
     * @param duration 显示时间
     */
    @JvmStatic
    fun show(context: Context, imgId: Int, msgId: Int, duration: Int) {
        // getText keeps any styled spans in the resource text, unlike the getString calls above;
        // showToast accepts a CharSequence, so the spans reach the TextView.
        val text = context.resources.getText(msgId)
        showToast(context, text, imgId, duration)
    }

    /**
     * 自定义toast
     * @param imgId 图标资源
     * @param msg 提示语
     * @param duration 显示时间
     */
    @JvmStatic
    fun show(context: Context, imgId: Int, msg: String, duration: Int) {
        showToast(context, msg, imgId, duration)
    }

    /**
     * toast 类型
     */
    enum class IconType {
        /**
         * There is no loading constant, so show with an IconType can never produce the loading
         * icon.
         */
        INFO, WARING, COMPLETE, ERROR
    }

    /**
     * 提示
     */
    @JvmStatic
    fun show(context: Context, icon: IconType, msg: String, duration: Int) {
        // Each constant goes to the matching named helper, so this path gives the same icon and
        // layout as calling that helper directly.
        when (icon) {
            IconType.INFO -> showInfo(context, msg, duration)
            IconType.WARING -> showWaring(context, msg, duration)
            IconType.ERROR -> showError(context, msg, duration)
            IconType.COMPLETE -> showCompleted(context, msg, duration)
        }
    }
    /******************************* private method ********************************/


    /**
     * 提示框
     * @param icon  图标
     * @param msg   提示语
     * @param duration 显示时长
     */
    private fun showToast(context: Context, msg: CharSequence, icon: Int, duration: Int) {

        // 自定义土司框布局位置
        val toastPlacement = ToastPlacement(
            R.layout.didimap_common_toast_driver_entrace,
            Gravity.CENTER, 0, 0
        )

        // All view and Toast work sits in this runnable so it can run inline or be posted
        // unchanged; it captures context and msg, so a posted runnable holds the context until the
        // main thread runs it.
        val runnable = Runnable {
            // inflate the layout
            val inflate = LayoutInflater.from(context).inflate(toastPlacement.layout, null)

            // 设置资源  图标和文本
            val image = inflate.findViewById<ImageView>(R.id.icon)
            // The icon view is optional: if the layout has no R.id.icon, this step is skipped and
            // the toast shows text only.
            image?.setImageResource(icon)

            // The message view is required; a layout without R.id.message throws
            // NullPointerException here, on the main thread, when the runnable runs.
            val text = inflate.findViewById<TextView>(R.id.message)!!
            text.text = msg

            // 显示提示
            val toast = Toast(context)
            toast.duration = duration
            toast.view = inflate
            // With Gravity.CENTER and offsets of 0, 0 from the placement, the toast is centered on
            // the screen.
            toast.setGravity(toastPlacement.gravity, toastPlacement.xOffset, toastPlacement.yOffset)
            toast.show()
        }

        // 切换到主线程执行
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread the toast is shown before this method returns, so toasts appear
            // in the order they were requested.
            runnable.run()
        } else {
            // On any other thread, including one with no Looper where myLooper() returns null, the
            // work is queued on the main thread, and this method returns before the toast is
            // built.
            handler.post(runnable)
        }
    }

    /**
     * 提示框
     * @param icon  图标
     * @param msg   提示语
     * @param duration 显示时长
     */
    private fun showCompleteContentToast(context: Context, msg: CharSequence, icon: Int, duration: Int) {

        // 自定义土司框布局位置
        val toastPlacement = ToastPlacement(
            R.layout.didimap_common_complete_content_toast_driver_entrace,
            Gravity.CENTER, 0, 0
        )

        // Same steps as in showToast; only the layout resource from toastPlacement differs, so a
        // change to one runnable usually needs the same change in the other.
        val runnable = Runnable {
            // inflate the layout
            val inflate = LayoutInflater.from(context).inflate(toastPlacement.layout, null)

            // 设置资源  图标和文本
            val image = inflate.findViewById<ImageView>(R.id.icon)
            image?.setImageResource(icon)

            val text = inflate.findViewById<TextView>(R.id.message)!!
            text.text = msg

            // 显示提示
            val toast = Toast(context)
            toast.duration = duration
            toast.view = inflate
            toast.setGravity(toastPlacement.gravity, toastPlacement.xOffset, toastPlacement.yOffset)
            toast.show()
        }

        // 切换到主线程执行
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            handler.post(runnable)
        }
    }

    /**
     * Bound to the main looper when the object is first initialized, and shared by both builders
     * for posting work from background threads.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * These match the values of Toast.LENGTH_SHORT and Toast.LENGTH_LONG and are passed to
     * Toast.duration unchanged.
     */
    private const val LENGTH_SHORT = 0 // Toast.LENGTH_SHORT
    private const val LENGTH_LONG = 1  // Toast.LENGTH_LONG
}
