package com.didi.sdk.keyreport.unity.fromserver

/** The vote on an event: the question and how many agreed or not. */
class EventVoteDetail(var question: String? = null, var agreeCount: Int = 0, var disagreeCount: Int = 0)
