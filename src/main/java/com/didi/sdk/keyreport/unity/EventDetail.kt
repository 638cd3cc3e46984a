package com.didi.sdk.keyreport.unity

import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail
import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig
import com.didi.sdk.keyreport.userexp.entry.ExpCommentEntry

/** One reported road event as the panel shows it: its vote, its comments and their config. */
class EventDetail(
    var groupId: String? = null,
    var voteDetail: EventVoteDetail? = null,
    var commentEntry: ExpCommentEntry? = null,
    var commentConfig: ExpCommentConfig? = null
)
