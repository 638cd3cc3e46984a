package com.didi.sdk.keyreport.ui.widge

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Holds the animation played after a vote. */
class VoteViewLottieLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
