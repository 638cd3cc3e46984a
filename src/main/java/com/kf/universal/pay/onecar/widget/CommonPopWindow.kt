/*
 * Shows a tip as a drop-down popup under an anchor view, using a content view inflated once from
 * the layout the subclass supplies. Subclasses also choose outside-touch behaviour, offsets and
 * tip formatting. showPopup stores the window in mPopupWindow, and hidePopup dismisses and clears
 * it.
 */
package com.kf.universal.pay.onecar.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.kf.universal.pay.onecar.R

abstract class CommonPopWindow(context: Context) {
    protected var mPopupWindow: PopupWindow? = null
    val context: Context = context
    protected var mCloseListener: (() -> Unit)? = null

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun isOutsideTouchable(): Boolean

    abstract fun getXOffset(anchor: View): Int

    abstract fun getYOffset(anchor: View): Int

    abstract fun formatTipsText(text: String): CharSequence

    fun setTipsText(text: String) {
        mView.findViewById<TextView>(R.id.pay_tips_text).text = formatTipsText(text)
    }

    fun setVisible(isShow: Boolean) {
        mView.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun dismiss() {
        // Unlike hidePopup, this keeps the reference, so a later showPopup sees isShowing false
        // and builds a new window.
        mPopupWindow?.dismiss()
    }

    /**
     * Inflated without a parent, so the root's layout params are ignored and the popup's
     * WRAP_CONTENT size applies.
     */
    @SuppressLint("InflateParams")
    val mView: View = LayoutInflater.from(context).inflate(getLayoutId(), null)

    // Reuses the current window while it is still showing
    fun showPopup(anchor: View): PopupWindow {
        if (mPopupWindow != null && mPopupWindow!!.isShowing) {
            return mPopupWindow!!
        }
        val window = PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setBackgroundDrawable(ColorDrawable())
            isOutsideTouchable = this@CommonPopWindow.isOutsideTouchable()
            isTouchable = true
            // Not focusable, so the host screen keeps focus and key input while the tip shows.
            isFocusable = false
            showAsDropDown(anchor, getXOffset(anchor), getYOffset(anchor))
        }
        mPopupWindow = window
        return window
    }

    fun hidePopup() {
        if (mPopupWindow != null && mPopupWindow!!.isShowing) {
            mPopupWindow?.dismiss()
            mPopupWindow = null
        }
    }

    fun registerCloseListener(listener: () -> Unit) {
        // Only one close listener is held, and each call replaces the previous one.
        this.mCloseListener = listener
    }
}
