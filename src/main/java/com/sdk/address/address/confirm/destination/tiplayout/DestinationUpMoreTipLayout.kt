/*
 * Inflates a tip banner and decides its visibility from a count and a saved flag. showUpMoreLayout
 * shows it only when the recommendation count reaches the threshold and the private preferences
 * flag is unset, then saves the flag so later calls hide it.
 */
package com.sdk.address.address.confirm.destination.tiplayout

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sdk.address.R

class DestinationUpMoreTipLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.destination_guide_up_more_tip_layout, this)
        setBackgroundResource(R.drawable.destination_up_more_tip_layout_bg)
    }

    fun showUpMoreLayout(recommendCount: Int) {
        // With the threshold of 5, a count of 5 and no flag shows the tip, while a count of 4, or
        // any count once the flag is true, gives GONE.
        if (recommendCount >= SHOW_UP_MORE_LAYOUT_BY_DATA_COUNT && !hasUpMoreLayoutShowBySharedPreferences()) {
            visibility = VISIBLE
            setUpMoreLayoutShowToSharedPreferences()
        } else visibility = GONE
    }

    private fun setUpMoreLayoutShowToSharedPreferences() {
        try {
            context.getSharedPreferences(DESTINATION_UP_MORE_SP_NAME, Context.MODE_PRIVATE).edit().apply {
                putBoolean(DESTINATION_UP_MORE_SP_KEY, true)
                // Inside the scope block this calls the editor's own apply(), which writes the
                // flag asynchronously.
                apply()
            }
        } catch (e: Exception) {
            // A failed write is only logged, so the flag stays unset and the tip can show again.
            Log.i("DestinationUpMoreTip", "setUpMoreLayoutShowToSharedPreferences exception: ${e.message}")
        }
    }

    private fun hasUpMoreLayoutShowBySharedPreferences(): Boolean {
        return try {
            context.getSharedPreferences(DESTINATION_UP_MORE_SP_NAME, Context.MODE_PRIVATE)
                .getBoolean(DESTINATION_UP_MORE_SP_KEY, false)
        } catch (e: Exception) {
            Log.i("DestinationUpMoreTip", "hasUpMoreLayoutShowBySharedPreferences exception: ${e.message}")
            // A failed read counts as not shown, so the tip can still appear.
            false
        }
    }

    companion object {
        private const val SHOW_UP_MORE_LAYOUT_BY_DATA_COUNT = 5
        private const val DESTINATION_UP_MORE_SP_NAME = "map_destination_up_more_sp_name"
        private const val DESTINATION_UP_MORE_SP_KEY = "map_destination_up_more_sp_showed"
    }
}
