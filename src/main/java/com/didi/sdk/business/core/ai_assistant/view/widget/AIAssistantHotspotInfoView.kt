/*
 * A text view that shows the text of the AiHotspotInfo passed to bind.
 */
package com.didi.sdk.business.core.ai_assistant.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.didi.sdk.business.core.ai_assistant.model.AiHotspotInfo

/** Shows a card's hotspot line. */
class AIAssistantHotspotInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun bind(info: AiHotspotInfo) {
        // A null text becomes an empty string, so a reused view never keeps the previous card's
        // line.
        text = info.text.orEmpty()
    }
}
