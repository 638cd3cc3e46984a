/*
 * A LinearLayout whose children come from XML. setNightMode only recolours the question text, and
 * finds nothing until those children are inflated.
 */
package com.didi.sdk.keyreport.ui.widge

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.keyreport.R

/** The vote row: the question and an agree and a disagree button (children from the layout). */
class VoteViewLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun setNightMode(isNightMode: Boolean) {
        // The safe call skips recolouring when the question view is absent.
        findViewById<TextView>(R.id.report_vote_question)
                ?.setTextColor(if (isNightMode) Color.parseColor("#AEB6BE") else Color.parseColor("#333333"))
    }
}
