package com.didi.sdk.keyreport.userexp.entry

/** The comment entry of an event: its label and the comments others left (barrages). */
class ExpCommentEntry(var title: String? = null, var barrages: List<String>? = null)
