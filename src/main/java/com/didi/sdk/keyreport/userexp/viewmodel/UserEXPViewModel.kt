/*
 * Holds the panel's state across configuration changes. The host calls parseArguments with the
 * panel's Bundle, then setEventParams and setRealTimeInfo with data from CommonViewModel. load
 * then turns the event into LiveData for the view to observe. Close requests also go out as
 * LiveData. A vote reported through the binder, or a picked quick comment, makes hasReported true.
 * onDestroy drops the binder and listeners.
 */
package com.didi.sdk.keyreport.userexp.viewmodel

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.keyreport.ui.widge.VoteViewBinder
import com.didi.sdk.keyreport.ui.widge.popupdialog.PopupDialog
import com.didi.sdk.keyreport.unity.EventDetail
import com.didi.sdk.keyreport.reportparameter.input.FixInfo
import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail
import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig
import com.didi.sdk.keyreport.userexp.entry.ExpCommentEntry
import com.google.android.material.bottomsheet.BottomSheetBehavior
import params.ShowParams

/**
 * The user-experience panel's state: its arguments, the event it shows (from the host's
 * [CommonViewModel]) as LiveData, the sheet and whether the user reported anything.
 */
class UserEXPViewModel : ViewModel() {
    var showParams: ShowParams? = null
    var fixInfo: FixInfo? = null
    var extendData: PopupDialog.ExtendData? = null
    var callback: PopupDialog.Callback? = null
    var closeListener: CloseListener? = null
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    var selectedItem: String? = null
    /**
     * Starts as an empty config, and load replaces it only with a non-null one.
     */
    var commentConfig = ExpCommentConfig()
    var voteBinder: VoteViewBinder? = null
        /**
         * Settable only through setVoteBinder, which also hooks the vote flag.
         */
        private set

    private var fullscreen = false
    private var hideNavigation = false
    private var showType = 0
    private var eventParams: EventDetail? = null
    private var realTimeInfo: HashMap<String, Any?>? = null
    /**
     * Set by the binder's onVoted and never cleared here, so one vote marks the panel reported for
     * the view model's lifetime.
     */
    private var voted = false

    private val groupId = MutableLiveData<String?>()
    private val voteDetail = MutableLiveData<EventVoteDetail?>()
    private val commentEntry = MutableLiveData<ExpCommentEntry?>()
    private val config = MutableLiveData<ExpCommentConfig?>()
    /**
     * Carries the reason for the latest close request, for example "autoClose".
     */
    private val closeSource = MutableLiveData<String>()
    private val voteVisibility = MutableLiveData<Int>()

    /** Hears that the panel of an event closed. */
    interface CloseListener {
        fun onClose(eventId: String?)
    }

    fun getGroupIdLiveData(): LiveData<String?> = groupId
    fun getVoteDetail(): LiveData<EventVoteDetail?> = voteDetail
    fun getCommentEntryLiveData(): LiveData<ExpCommentEntry?> = commentEntry
    fun getConfigLiveData(): LiveData<ExpCommentConfig?> = config
    fun getCloseSourceLiveData(): LiveData<String> = closeSource
    fun getVoteVisibility(): LiveData<Int> = voteVisibility

    fun parseArguments(args: Bundle?) {
        // A null Bundle leaves every field at its default.
        args ?: return
        // as? yields null for a missing or differently typed value instead of throwing.
        showParams = args.getSerializable(KEY_SHOW_PARAMS) as? ShowParams
        fixInfo = args.getSerializable(KEY_FIX_INFO) as? FixInfo
        // Missing keys read as false and 0.
        fullscreen = args.getBoolean(KEY_FULLSCREEN)
        hideNavigation = args.getBoolean(KEY_HIDE_NAVIGATION)
        showType = args.getInt(KEY_SHOW_TYPE)
    }

    fun setEventParams(params: EventDetail?) {
        eventParams = params
    }

    fun setRealTimeInfo(info: HashMap<String, Any?>?) {
        realTimeInfo = info
    }

    fun setVoteBinder(binder: VoteViewBinder) {
        voteBinder = binder
        // Replaces any earlier onVoted on this binder.
        binder.onVoted = { voted = true }
    }

    /** Publishes the event's vote, comments and comment config. */
    fun load() {
        // Without a prior setEventParams, load publishes nothing.
        val event = eventParams ?: return
        // Keeps the previous config when the event has none, while the config LiveData below still
        // receives null.
        event.commentConfig?.let { commentConfig = it }
        groupId.value = event.groupId
        config.value = event.commentConfig
        commentEntry.value = event.commentEntry
        voteDetail.value = event.voteDetail
        // The vote row is shown only when the event carries a vote.
        voteVisibility.value = if (event.voteDetail == null) View.GONE else View.VISIBLE
    }

    fun isFullscreen() = fullscreen

    fun isHideNavigation() = hideNavigation

    fun getShowType() = showType

    /**
     * Speed comes from the live info map's "speed" entry. Values missing anywhere appear as null
     * in the map.
     */
    fun getTrackParams(): HashMap<String, Any?> = hashMapOf(
            "event_id" to showParams?.eventId,
            "type" to showParams?.type,
            "group_id" to groupId.value,
            "speed" to realTimeInfo?.get("speed"))

    fun setBottomSheetState(state: Int) {
        bottomSheetBehavior?.state = state
    }

    /** True once the user voted or picked a quick comment. */
    fun hasReported() = voted || !selectedItem.isNullOrEmpty()

    /** Asks the panel to close, telling it why. */
    fun close(source: String) {
        // Uses setValue, so this must be called on the main thread.
        closeSource.value = source
    }

    /** The expanded sheet covers the vote row. */
    fun onResumeExpanded() {
        voteVisibility.value = View.GONE
    }

    fun onResumeCollapsed() {
        // Restores the row from the last published vote, so it stays hidden when the event had
        // none.
        voteVisibility.value = if (voteDetail.value == null) View.GONE else View.VISIBLE
    }

    fun onDestroy() {
        voteBinder = null
        closeListener = null
        callback = null
    }

    companion object {
        const val KEY_SHOW_PARAMS = "show_params"
        const val KEY_FIX_INFO = "fix_info"
        const val KEY_FULLSCREEN = "fullscreen"
        const val KEY_HIDE_NAVIGATION = "hide_navigation"
        const val KEY_SHOW_TYPE = "show_type"
    }
}
