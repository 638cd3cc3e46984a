/*
 * Inflates the quick-comment popup at construction and shows it at the bottom of the activity's
 * window. With a null activity every method does nothing, and getCommentText returns null. Saved
 * comments are read from the key_report_quick_comment preferences under keys the caller supplies.
 */
package com.didi.sdk.keyreport.userexp.widget

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.didi.sdk.keyreport.R

/**
 * The quick-comment panel: a popup of ready-made comments (each item view tagged with its type
 * under fl_item_type) over the comment box. commit() puts it up; picking an item tells the listener.
 */
class QuickCommentView(private val activity: Activity?) {
    private val contentView: View? = activity?.let { View.inflate(it, R.layout.report_quick_comment, null) }
    private val popup: PopupWindow? = contentView?.let {
        // Focusable, so the popup takes touches and the back key while it is up.
        PopupWindow(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    }

    fun setOnItemClickListener(listener: (view: View, position: Int) -> Unit) {
        // Positions follow this array: update 0, boast 1, help 2.
        val items = intArrayOf(R.id.report_quick_update, R.id.report_quick_boast, R.id.report_quick_help)
        items.forEachIndexed { position, id ->
            contentView?.findViewById<View>(id)?.setOnClickListener { listener(it, position) }
        }
    }

    /** The comment saved for this key, or null. */
    fun getCommentText(key: String): String? =
            activity?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.getString(key, null)

    fun setComment(hint: String?, comment: String?) {
        contentView?.findViewById<TextView>(R.id.report_quick_comment_box)?.apply {
            this.hint = hint
            text = comment
        }
    }

    /** Puts the panel up at the bottom of the activity. */
    fun commit() {
        val window = popup ?: return
        val activity = activity ?: return
        // Skips the show when the popup is already up or the activity is finishing.
        if (!window.isShowing && !activity.isFinishing) {
            window.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
        }
    }

    fun isShowing() = popup?.isShowing == true

    fun hide() {
        if (popup?.isShowing == true) {
            popup.dismiss()
        }
    }

    companion object {
        private const val PREFS = "key_report_quick_comment"
    }
}
