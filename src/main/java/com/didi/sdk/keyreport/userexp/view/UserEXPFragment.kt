/*
 * Hosts a bottom-sheet reporting panel whose content and behaviour are driven by a fragment-scoped
 * UserEXPViewModel and an activity-scoped CommonViewModel. onCreate parses the arguments into the
 * view model and registers the LiveData observers. onViewCreated copies event data from the shared
 * model, installs key and touch handling, and then runs init, which binds the container, builds
 * the quick-comment view, loads data, applies the theme and shows the panel. Observers push vote,
 * entry, config and visibility changes into UserEXPContainer. A close source, the back key or an
 * outside touch all lead to dismiss, which resets the panel, pops the back stack and notifies the
 * close listener.
 */
package com.didi.sdk.keyreport.userexp.view

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.airbnb.lottie.LottieAnimationView
import com.didi.sdk.keyreport.R
import com.didi.sdk.keyreport.tools.CommonUtil
import com.didi.sdk.keyreport.tools.ReportTracker
import com.didi.sdk.keyreport.ui.widge.UglyToast
import com.didi.sdk.keyreport.ui.widge.VoteViewBinder
import com.didi.sdk.keyreport.ui.widge.VoteViewLayout
import com.didi.sdk.keyreport.ui.widge.VoteViewLottieLayout
import com.didi.sdk.keyreport.ui.widge.popupdialog.EventDialogState
import com.didi.sdk.keyreport.ui.widge.popupdialog.PopupDialog
import com.didi.sdk.keyreport.userexp.viewmodel.CommonViewModel
import com.didi.sdk.keyreport.userexp.viewmodel.UserEXPViewModel
import com.didi.sdk.keyreport.userexp.widget.QuickCommentView
import com.google.android.material.bottomsheet.BottomSheetBehavior

import params.ShowParams

import logging.Log2

/**
 * Implements PopupDialog, so the host can show, refresh and dismiss the panel through that
 * interface without knowing it is a fragment.
 */
class UserEXPFragment : Fragment(), PopupDialog {

    /**
     * Set in onCreate and cleared in onDetach. It gates the work in dismiss and the container
     * pause and resume calls, and isOpened reports it.
     */
    private var isFragmentOpen: Boolean = false
    private var mPanelContainer: UserEXPContainer? = null
    /**
     * Scoped to this fragment and created on first use. That first use is parseArguments in
     * onCreate.
     */
    private val mViewModel: UserEXPViewModel by lazy {
        ViewModelProviders.of(this)
            .get(UserEXPViewModel::class.java)
    }

    /**
     * Scoped to the host activity, so it shares eventParams and realTimeInfo with other users of
     * that activity. The cast throws if this is first read while the fragment has no activity.
     */
    private val mCommonViewModel: CommonViewModel by lazy {
        ViewModelProviders.of(activity as FragmentActivity)
            .get(CommonViewModel::class.java)
    }
    /**
     * Created in init, so it stays null until the view exists; every use goes through a safe call.
     */
    private var quickUpdateView: QuickCommentView? = null
    /**
     * Mirrors the latest value from the view model's group id LiveData and starts as an empty
     * string.
     */
    var groupId: String? = ""

    override fun isAutoShow(): Boolean {
        // Returns false when no showParams were parsed from the arguments.
        return mViewModel.showParams?.isAutoShow ?: false
    }

    override fun getDialogCallback(): PopupDialog.Callback? {
        return mViewModel.callback
    }

    override fun refreshPanel() {
        mPanelContainer?.refresh()
    }

    override fun show(
        params: ShowParams?,
        fullscreen: Boolean,
        isHideNavigation: Boolean,
        showType: Int,
        extendData: PopupDialog.ExtendData?
    ) {
        // Does nothing until init has bound the container. The vote layout argument is null if the
        // view has not been created.
        mPanelContainer?.show(
            params,
            fullscreen,
            isHideNavigation,
            showType,
            extendData,
            view?.findViewById<VoteViewLayout>(R.id.report_vote_layout)
        )
    }

    /**
     * Runs from onCreate with the fragment as lifecycle owner. LiveData delivers only while the
     * owner is at least STARTED, which comes after onViewCreated, so the requireView calls inside
     * the callbacks have a view.
     */
    private fun observeAll() {
        observeCloseSource()
        observeVoteDetail()
        observeCommentEntry()
        observeConfig()
        observeGroupId()
        observeVoteVisibility()
    }

    private fun observeGroupId() {
        mViewModel.getGroupIdLiveData().observe(this, Observer { groupId = it })
    }

    /**
     * A null detail clears the vote and hides its layout. A non-null detail shows the vote and
     * then recomputes the peek height, so the collapsed sheet accounts for the vote layout.
     */
    private fun observeVoteDetail() {
        mViewModel.getVoteDetail().observe(this, Observer {
            if (null == it) {
                mPanelContainer?.clearVote()
                requireView().findViewById<VoteViewLayout>(R.id.report_vote_layout).visibility =
                    View.GONE
            } else {
                mPanelContainer?.showVote(it)
                updatePanelPeekHeight()
            }
        })
    }

    private fun observeCommentEntry() {
        mViewModel.getCommentEntryLiveData().observe(this, Observer {
             if(null == it) {
                 mPanelContainer?.clearEntry()
             }
            else {
                    // The entry's barrages are passed separately so the container can fill its
                    // barrage view.
                    mPanelContainer?.showEntry(it, it.barrages)
             }
        })
    }

    private fun observeConfig() {
        mViewModel.getConfigLiveData().observe(this, Observer {
            // The config value itself supplies only the hint, and only when a comment text already
            // exists for this type.
            if (null != it) {
                var comment: String? = null
                quickUpdateView?.run {
                    // The key is built from the show type. When showParams is null, Kotlin's
                    // toString on null yields the string "null", which is then formatted into the
                    // key.
                    comment = getCommentText(
                        CommonUtil.formatKey(mViewModel.showParams?.type.toString())
                    )
                }
                // With no stored comment text, the hint falls back to the view model's
                // commentConfig instead of the emitted config.
                if (TextUtils.isEmpty(comment)) {
                    quickUpdateView?.setComment(mViewModel.commentConfig.hint, comment)
                } else {
                    quickUpdateView?.setComment(it.hint, comment)
                }
            }
        })
    }

    private fun observeCloseSource() {
        // Every emitted value closes the panel with animation; the value itself is only written to
        // the log.
        mViewModel.getCloseSourceLiveData().observe(this, Observer {
            closeDialogBySource(it)
        })
    }

    private fun observeVoteVisibility() {
        mViewModel.getVoteVisibility().observe(this, Observer { visibility ->
            if (visibility == null || visibility != View.GONE) {
                // Posted so the collapse runs on a later pass of the container's message queue
                // rather than inside this callback.
                mPanelContainer?.post(Runnable {
                    mPanelContainer?.collapse()
                })
                mViewModel.showParams?.run {
                    if (isAutoClose) {
                        mPanelContainer?.setAutoCloseBtnVisibility(View.VISIBLE)
                    }
                }
                // Reads the current entry directly, so the barrage view is shown only if an entry
                // with barrages has already arrived.
                mViewModel.getCommentEntryLiveData().value?.run {
                   if (!barrages.isNullOrEmpty()) {
                        mPanelContainer?.setBarrageViewVisibility(View.VISIBLE)
                    }
                }
            }
            else {
                // INVISIBLE keeps the auto-close button's space in the layout, while the barrage
                // view is removed with GONE.
                mPanelContainer?.setAutoCloseBtnVisibility(View.INVISIBLE)
                mPanelContainer?.setBarrageViewVisibility(View.GONE)
            }
            // The vote layout copies the emitted visibility only when a vote detail is present. A
            // null visibility is assigned as-is to the non-null Int property.
            mViewModel.getVoteDetail().value?.run {
                requireView().findViewById<VoteViewLayout>(R.id.report_vote_layout).visibility =
                    visibility
            }
        })
    }

    private fun updatePanelPeekHeight() {
        mPanelContainer?.run {
            // Passes the vote layout so the container can size the collapsed sheet around it.
            setPanelPeekHeight(requireView().findViewById(R.id.report_vote_layout))
        }
    }

    private fun init(rootView: View) {
        // The container is bound before anything else in init, because show, setThemeMode and
        // refreshLayout below all go through it.
        mPanelContainer =
            rootView.findViewById<UserEXPContainer>(R.id.user_participation_container)?.apply {
                bind(
                    mViewModel,
                    rootView.findViewById(R.id.title_bar),
                    rootView.findViewById(R.id.fl_commit_layout)
                )
            }
        quickUpdateView = QuickCommentView(activity).apply {
            // A click on a TextView stores its text as the selected item; any other view stores an
            // empty string.
            setOnItemClickListener { view, position ->
                mViewModel.selectedItem = when (view) {
                    is TextView -> {
                        view.text.toString()
                    }

                    else -> {
                        ""
                    }
                }

                quickUpdateView?.hide()
                // This cast throws if the clicked view has no String tag under fl_item_type.
                val itemType: String = view.getTag(R.id.fl_item_type) as String
                requireView().findViewById<LottieAnimationView>(R.id.fl_commit_update_lav)
                    .visibility = View.INVISIBLE

                requireView().findViewById<LottieAnimationView>(R.id.fl_commit_boast_lav)
                    .visibility = View.INVISIBLE
                // Both animations were just hidden. "help" plays neither, "boast" plays the boast
                // animation, and any other type plays the update animation.
                if ("help" != itemType) {
                    if ("boast" == itemType) {
                        requireView().findViewById<LottieAnimationView>(R.id.fl_commit_boast_lav)
                            .visibility = View.VISIBLE
                        requireView().findViewById<LottieAnimationView>(R.id.fl_commit_boast_lav)
                            .playAnimation()

                    } else {
                        requireView().findViewById<LottieAnimationView>(R.id.fl_commit_update_lav)
                            .visibility = View.VISIBLE
                        requireView().findViewById<LottieAnimationView>(R.id.fl_commit_update_lav)
                            .playAnimation()
                    }
                }
            }
        }

        // The binder is handed over before load runs below.
        mViewModel.setVoteBinder(
            VoteViewBinder(
                rootView,
                rootView.findViewById<VoteViewLayout>(R.id.report_vote_layout),
                rootView.findViewById<VoteViewLottieLayout>(R.id.report_vote_lottie_layout)
            )
        )

        mViewModel.load()

        // When fixInfo is present, its night flag is applied to the vote layout, the panel theme
        // and the container layout, and then saved through CommonUtil.
        mViewModel.fixInfo?.run {
            rootView.findViewById<VoteViewLayout>(R.id.report_vote_layout).setNightMode(isNightMode)
            setThemeMode(isNightMode)
            mPanelContainer?.refreshLayout()
            CommonUtil.saveNightMode(isNightMode)
        }

        Log2.i(
            TAG,
            "params of BottomPopupWindowDialog : eventVoteParams: %s, realTimeInfo: %s,fixInfo:%s",
            "${mViewModel.showParams}",
            "${mCommonViewModel.realTimeInfo}",
            "${mViewModel.fixInfo}"
        )

        // Runs after the container is bound, so the call reaches it; it also passes the vote
        // layout found in the inflated view.
        show(
            mViewModel.showParams,
            mViewModel.isFullscreen(),
            mViewModel.isHideNavigation(),
            mViewModel.getShowType(),
            mViewModel.extendData
        )

        if (isQuickCommentSupported()) {

            // The listener is installed only when quick comment is supported.
            rootView.findViewById<FrameLayout>(R.id.fl_commit_layout).setOnClickListener {
                val speed: Int? = mViewModel.extendData?.updateSpeedListener?.getSpeed()

                // A speed above 20 shows a warning toast and returns without committing. For
                // example, 21 is blocked, while 20 or a null speed commits and is tracked with
                // function_type "3".
                speed?.takeIf { it > 20 }?.run {
                    UglyToast.show(context, "当前车速较快，请勿分心驾驶", true)
                    return@setOnClickListener
                }


                quickUpdateView?.commit()
                val trackParams = mViewModel.getTrackParams()
                trackParams["function_type"] = "3"
                ReportTracker.track(trackParams)
            }
        }

        rootView.findViewById<ImageView>(R.id.iv_user_exp_back).setOnClickListener {

            // Posted so the hide, collapse and state change run after the current click is
            // handled.
            it.post {
                quickUpdateView?.hide()
                mPanelContainer?.collapse()
                mViewModel.setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED)
            }
        }

    }

    private fun hideVoteAndPop() {
        requireView().findViewById<VoteViewLayout>(R.id.report_vote_layout).visibility = View.GONE
        // The pop is skipped once state is saved, because the fragment manager rejects a plain
        // popBackStack after onSaveInstanceState. The vote layout and quick-comment view are still
        // hidden.
        if (!isStateSaved) {
            val supportFragmentManager = activity?.supportFragmentManager
            supportFragmentManager?.let {
                supportFragmentManager.popBackStack()
            }
        }
        quickUpdateView?.hide()

    }

    /**
     * Always dismisses with animation; the source is only logged.
     */
    fun closeDialogBySource(source: String) {
        Log2.i("ONE_KEY_REPORT_BAMAI", "close dialog by $source")
        dismiss(true)
    }

    override fun dismiss(isAnimate: Boolean) {
        // The global show flag and the container reset happen on every call, even when the
        // fragment is no longer open.
        EventDialogState.sEventDialogShow = false
        mPanelContainer?.reset()
        // The rest needs both an open fragment and parsed showParams. While the activity is
        // finishing, the pop and the tracking are skipped, but the close listener still receives
        // the event id.
        if (isFragmentOpen) {
            mViewModel.showParams?.let {
                if (!CommonUtil.isActivityFinishing(activity)) {
                    hideVoteAndPop()
                    // The omage attributes are tracked only when nothing was reported during this
                    // session.
                    if (!mViewModel.hasReported()) {
                        ReportTracker.trackOmage(it.omageAttrs)
                    }
                }
                mViewModel.closeListener?.onClose(it.eventId)
            }
        }
    }

    private fun createKeyListener(): View.OnKeyListener {
        // Only the release of the back key is handled. An expanded sheet is collapsed and the key
        // consumed; otherwise the panel is dismissed and false is returned, so the back event
        // still propagates.
        return object : View.OnKeyListener {
            override fun onKey(v: View?, position: Int, event: KeyEvent?): Boolean {
                Log2.i(
                    TAG, "getOnKeyListener onKey()" +
                        " keyCode=$position,event=$event"
                );
                if (position == KeyEvent.KEYCODE_BACK && (event?.action == KeyEvent.ACTION_UP)) {
                    mViewModel.run {
                        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                            Log2.i(
                                TAG,
                                "resetStatue BottomSheetBehavior.STATE_COLLAPSED"
                            )
                            setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED)
                            this@UserEXPFragment.mPanelContainer?.run {
                                collapse()
                            }
                            this@UserEXPFragment.quickUpdateView?.run {
                                hide()
                            }
                           return true
                        }
                    }
                    dismiss(true)
                }
                return false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Marked open before the arguments are parsed and the observers registered, so an early
        // close can reach the dismiss logic.
        isFragmentOpen = true
        // Parsing comes before observeAll because several observers read showParams.
        mViewModel.parseArguments(arguments)
        observeAll()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.report_fragment_user_exp, container, false)
    }

    override fun onDestroy() {
        // The quick-comment view is hidden before teardown. The shared CommonViewModel also gets
        // its onDestroy from here, even though it is scoped to the activity.
        quickUpdateView?.hide()
        super.onDestroy()
        mViewModel.onDestroy()
        mCommonViewModel.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        isFragmentOpen = false
    }


    override fun onPause() {
        // Pause and resume reach the container only while the fragment is marked open.
        if (isOpened()) {
            mPanelContainer?.pause()
        }
        super.onPause()
    }

    override fun onResume() {

        if (isOpened()) {
            mPanelContainer?.run {
                resume()
            }
        }
        // Any quick-comment popup is hidden on every resume.
        quickUpdateView?.hide()

        val bottomSheetBehavior = mViewModel.bottomSheetBehavior
        // A missing behavior is treated like a collapsed sheet.
        if (bottomSheetBehavior != null && bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            mViewModel.onResumeExpanded()
            Log2.i(TAG, "onResume BottomSheetBehavior.STATE_EXPANDED")

        } else {
            mPanelContainer?.run {
                // If the panel is not collapsed, the vote layout is made visible again.
                if (!isCollapsed()) {
                    requireView().findViewById<VoteViewLayout>(R.id.report_vote_layout).run {
                        visibility = View.VISIBLE
                    }
                }
            }
            mViewModel.onResumeCollapsed()

            Log2.i(TAG, "onResume BottomSheetBehavior.STATE_COLLAPSED")
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focus is set up first, so the root view receives the back key through the listener
        // installed there.
        setupFocus()
        val commonViewModel = mCommonViewModel
        // Event params and real-time info are copied from the shared model before init runs load.
        mViewModel.setEventParams(commonViewModel.eventParams)
        mViewModel.setRealTimeInfo(commonViewModel.realTimeInfo)
        mViewModel.showParams?.run {
            if (isCloseTouchOutside) {
                // On ACTION_DOWN this closes the panel. The listener returns true for every event,
                // so the root view consumes all touches that reach it.
                view.setOnTouchListener { view, motionEvent ->
                    if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                        closeDialogBySource("onTouch")
                    }
                    view.performClick()
                    true;
                }
            }
        }
        init(view)
    }

    override fun isOpened(): Boolean {
        return isFragmentOpen
    }

    /**
     * Returns false when no showParams were parsed.
     */
    private fun isQuickCommentSupported() = mViewModel.showParams?.isSupportQuickComment ?: false

    private fun setCommitBackgroundColor(color: Int) {
        if (isQuickCommentSupported()) {
            requireView().findViewById<FrameLayout>(R.id.fl_commit_layout).run {
                setBackgroundColor(color)
            }
        }
    }

    private fun setThemeMode(isNightMode: Boolean) {
        val rootView = requireView()
        // The title is bold in both themes.
        rootView.findViewById<TextView>(R.id.tv_user_exp_title).paint.isFakeBoldText = true

        if (isNightMode) {
            setCommitBackgroundColor(Color.parseColor("#091421"))
            rootView.findViewById<View>(R.id.line_user_exp_line)
                .setBackgroundColor(Color.parseColor("#0D1C2E"))
            rootView.findViewById<TextView>(R.id.tv_commit_tv)
                .setBackgroundResource(R.drawable.report_exp_quick_update_btn_shape_night)
            rootView.findViewById<VoteViewLayout>(R.id.report_vote_layout)
                .setBackgroundColor(Color.parseColor("#091421"))

            rootView.findViewById<RelativeLayout>(R.id.title_bar)?.apply {
                setBackgroundResource(R.drawable.driver_report_use_exp_title_bar_bg_night)
            }
            rootView.findViewById<TextView>(R.id.tv_user_exp_title)?.apply {
                setTextColor(Color.parseColor("#AEB6BE"))
            }

            rootView.findViewById<ImageView>(R.id.iv_user_exp_back)?.apply {
                setImageResource(R.drawable.report_user_exp_back_night)
            }
        } else {
            setCommitBackgroundColor(Color.WHITE)
            rootView.findViewById<View>(R.id.line_user_exp_line)
                .setBackgroundColor(Color.parseColor("#EBEBEB"))
            rootView.findViewById<TextView>(R.id.tv_commit_tv)
                .setBackgroundResource(R.drawable.report_exp_quick_update_btn_shape)
            rootView.findViewById<VoteViewLayout>(R.id.report_vote_layout)
                .setBackgroundColor(Color.WHITE)

            rootView.findViewById<RelativeLayout>(R.id.title_bar)?.apply {
                setBackgroundResource(R.drawable.driver_report_use_exp_title_bar_bg)
            }
            rootView.findViewById<TextView>(R.id.tv_user_exp_title)?.apply {
                setTextColor(Color.parseColor("#333333"))
            }

            rootView.findViewById<ImageView>(R.id.iv_user_exp_back)?.apply {
                setImageResource(R.drawable.report_user_exp_back)
            }
        }
        // The container gets the mode last, after the fragment's own views are recolored.
        mPanelContainer?.setDayNightMode(isNightMode)
    }

    private fun setQuickCommitVisibility(visibility: Int) {
        // Has no effect unless quick comment is supported, matching where the commit layout's
        // click listener is installed.
        if (isQuickCommentSupported()) {
            val flCommitLayout = requireView().findViewById<FrameLayout>(R.id.fl_commit_layout)
            flCommitLayout.visibility = visibility
        }
    }

    private fun setupFocus() {
        // A view receives key events only while it holds focus, so the root is made focusable in
        // touch mode and requests focus before the listener is attached.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener(createKeyListener())
    }

    companion object {
        private const val TAG: String = "ONE_KEY_REPORT_BAMAI_DolphinBPWD_NEW"

        /**
         * A null bundle gives a fragment with no arguments. Otherwise the caller's own bundle
         * receives the name entry and becomes the arguments, so the caller sees the added key too.
         */
        fun newInstance(bundle: Bundle?): UserEXPFragment {
            val userExpFragment = UserEXPFragment()
            bundle?.run {
                // Stores the fragment's simple class name
                putString(
                    "PARAM_KEY_FRAGMENT_NAME",
                    UserEXPFragment::class.java.simpleName
                )
                userExpFragment.arguments = this
            }
            return userExpFragment
        }
    }
}
