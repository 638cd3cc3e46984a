package com.didi.sdk.keyreport.userexp.entry

/** The comment box's settings. */
class ExpCommentConfig(var hint: String? = null)
