/*
 * The panel's view layer, driven by UserEXPViewModel. bind must run first, once the view has
 * CoordinatorLayout params, to attach or create the BottomSheetBehavior and share it with the view
 * model. show records the vote layout and marks the panel shown. The vote and entry methods then
 * fill or clear children found by id, which must exist in the inflated layout.
 */
package com.didi.sdk.keyreport.userexp.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.didi.sdk.keyreport.R
import com.didi.sdk.keyreport.ui.widge.VoteViewLayout
import com.didi.sdk.keyreport.ui.widge.popupdialog.EventDialogState
import com.didi.sdk.keyreport.ui.widge.popupdialog.PopupDialog
import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail
import com.didi.sdk.keyreport.userexp.entry.ExpCommentEntry
import com.didi.sdk.keyreport.userexp.viewmodel.UserEXPViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import params.ShowParams

/**
 * The user-experience panel's bottom sheet: title bar, vote row, comment entry with the others'
 * comments running as a marquee, and the quick-comment button. It must sit in a CoordinatorLayout.
 */
class UserEXPContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs) {
    /**
     * Set by bind; until then refresh and showVote do nothing.
     */
    private var viewModel: UserEXPViewModel? = null
    private var titleBar: View? = null
    private var behavior: BottomSheetBehavior<View>? = null
    private var voteLayout: VoteViewLayout? = null

    fun bind(viewModel: UserEXPViewModel, titleBar: View?, commitLayout: View?) {
        this.viewModel = viewModel
        this.titleBar = titleBar
        val params = layoutParams as? CoordinatorLayout.LayoutParams
        @Suppress("UNCHECKED_CAST")
        val sheet = params?.behavior as? BottomSheetBehavior<View> ?: BottomSheetBehavior<View>().also { params?.behavior = it }
        behavior = sheet
        viewModel.bottomSheetBehavior = sheet
        // Asks the view model to close with source "autoClose" instead of hiding anything here.
        findViewById<View>(R.id.report_auto_close).setOnClickListener { viewModel.close("autoClose") }
    }

    fun show(params: ShowParams?, fullscreen: Boolean, isHideNavigation: Boolean, showType: Int,
             extendData: PopupDialog.ExtendData?, voteLayout: VoteViewLayout?) {
        this.voteLayout = voteLayout
        visibility = View.VISIBLE
        // Sets the shared flag; this class never clears it.
        EventDialogState.sEventDialogShow = true
    }

    fun refresh() {
        // Re-reads the event in the view model, which republishes its LiveData.
        viewModel?.load()
    }

    fun showVote(detail: EventVoteDetail) {
        voteLayout?.visibility = View.VISIBLE
        // Does nothing until the view model has a binder from setVoteBinder.
        viewModel?.voteBinder?.bind(detail)
    }

    fun clearVote() {
        voteLayout?.findViewById<TextView>(R.id.report_vote_question)?.text = null
    }

    fun showEntry(entry: ExpCommentEntry, barrages: List<String>?) {
        findViewById<TextView>(R.id.report_comment_entry).text = entry.title
        // Barrages are joined with three spaces into one line for the marquee: ["a","b"] gives "a
        // b", and null leaves the text null.
        findViewById<TextView>(R.id.report_barrage).text = barrages?.joinToString("   ")
    }

    fun clearEntry() {
        findViewById<TextView>(R.id.report_comment_entry).text = null
        findViewById<TextView>(R.id.report_barrage).text = null
    }

    fun collapse() {
        // Only takes effect once bind has found or made a behavior.
        behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * False before bind, since a null state never equals STATE_COLLAPSED.
     */
    fun isCollapsed() = behavior?.state == BottomSheetBehavior.STATE_COLLAPSED

    fun setAutoCloseBtnVisibility(visibility: Int) {
        findViewById<View>(R.id.report_auto_close).visibility = visibility
    }

    fun setBarrageViewVisibility(visibility: Int) {
        findViewById<View>(R.id.report_barrage).visibility = visibility
    }

    /** The collapsed sheet shows the title bar and the given view. */
    fun setPanelPeekHeight(view: View) {
        // Uses measured heights, so call it after a layout pass. A 48px title bar and a 120px view
        // give a peek height of 168.
        behavior?.peekHeight = (titleBar?.measuredHeight ?: 0) + view.measuredHeight
    }

    fun refreshLayout() {
        requestLayout()
    }

    fun reset() {
        // Clears the comment entry and collapses, but leaves the vote row's content.
        clearEntry()
        collapse()
    }

    /** Stops the comments' marquee. */
    fun pause() {
        // A TextView marquee only runs while selected, so clearing selection stops it and resume
        // restarts it.
        findViewById<View>(R.id.report_barrage).isSelected = false
    }

    fun resume() {
        findViewById<View>(R.id.report_barrage).isSelected = true
    }

    fun setDayNightMode(isNightMode: Boolean) {
        // Night mode gets a fixed dark background and day mode white; the comment entry's text
        // colour switches with it.
        setBackgroundColor(if (isNightMode) Color.parseColor("#091421") else Color.WHITE)
        findViewById<TextView>(R.id.report_comment_entry)
                .setTextColor(if (isNightMode) Color.parseColor("#AEB6BE") else Color.parseColor("#333333"))
    }
}
