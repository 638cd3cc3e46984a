/*
 * Wires the vote row's question and buttons. Each tap shows the animation layout, plays its Lottie
 * view, then invokes onVoted with true for agree or false for disagree. bind does nothing without
 * a vote layout. Taps are not limited, so onVoted can fire more than once.
 */
package com.didi.sdk.keyreport.ui.widge

import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.didi.sdk.keyreport.R
import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail

/** Fills the vote row from an [EventVoteDetail]; a vote plays the animation and tells [onVoted]. */
class VoteViewBinder(val rootView: View, val voteLayout: VoteViewLayout?, val lottieLayout: VoteViewLottieLayout?) {
    var onVoted: ((agree: Boolean) -> Unit)? = null

    fun bind(detail: EventVoteDetail) {
        val layout = voteLayout ?: return
        layout.findViewById<TextView>(R.id.report_vote_question).text = detail.question
        layout.findViewById<TextView>(R.id.report_vote_agree).setOnClickListener { vote(true) }
        layout.findViewById<TextView>(R.id.report_vote_disagree).setOnClickListener { vote(false) }
    }

    private fun vote(agree: Boolean) {
        lottieLayout?.visibility = View.VISIBLE
        lottieLayout?.findViewById<LottieAnimationView>(R.id.report_vote_lav)?.playAnimation()
        onVoted?.invoke(agree)
    }
}
