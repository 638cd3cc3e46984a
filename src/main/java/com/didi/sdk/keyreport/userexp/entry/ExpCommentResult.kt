package com.didi.sdk.keyreport.userexp.entry

/** The server's answer to a sent comment. */
class ExpCommentResult(var success: Boolean = false)
