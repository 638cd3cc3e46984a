/*
 * A text view that records the position, pressure and down time of each finger-down on it, paired
 * with the order id it was last given. setOrderId clears the record, so a press made while an
 * earlier order was shown never carries over to the new one.
 */
package com.didi.sdk.business.core.broadorder.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel

/** An order button that keeps how it was last pressed, for the order it shows. */
class CheatCollectTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var orderId: String? = null

    var cheatModel: BroadOrderCheatModel? = null
        private set

    fun setOrderId(orderId: String?) {
        this.orderId = orderId
        cheatModel = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN is kept, so later moves and the release leave the record alone; the
            // event still goes on to the normal click handling below.
            cheatModel = BroadOrderCheatModel(orderId, event.x, event.y, event.pressure, event.downTime)
        }
        return super.onTouchEvent(event)
    }
}
