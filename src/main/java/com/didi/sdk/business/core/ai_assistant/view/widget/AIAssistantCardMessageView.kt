/*
 * Shows one AI assistant card message as a rounded grey panel with a title, content text, an
 * optional hotspot block and up to two action buttons. The constructor inflates the layout and
 * looks up the child views once, and bind then fills every part from the message and card, so a
 * single instance can be bound again for different data. Each button's label, enabled flag and
 * style come from a state picked by the button's text key, and a click reaches the caller's
 * callback only if that state is enabled and the fast-click guard lets it through.
 */
package com.didi.sdk.business.core.ai_assistant.view.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import background.ShapeBackgroundUtil
import com.didi.sdk.business.core.ai_assistant.R
import com.didi.sdk.business.core.ai_assistant.model.AiButtonState
import com.didi.sdk.business.core.ai_assistant.model.AiCard
import com.didi.sdk.business.core.ai_assistant.model.AiCardButton
import com.didi.sdk.business.core.ai_assistant.model.AiHotspotInfo
import com.didi.sdk.business.core.ai_assistant.model.AiMessage
import com.didi.sdk.business.core.ai_assistant.view.RoundDrawableFactory
import com.didi.sdk.tools.utils.FastClickGuard
import com.didi.sdk.tools.utils.ktx.dimenPx
import com.didi.sdk.tools.widgets.KfTextView

class AIAssistantCardMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleView: KfTextView
    private val contentView: KfTextView
    private val hotspotContainer: LinearLayout
    private val buttonsContainer: LinearLayout
    private val firstButtonView: KfTextView
    private val secondButtonView: KfTextView

    init {
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(
            R.layout.hh_ai_assistant_view_card_message,
            this,
            true
        )
        background = RoundDrawableFactory.createRoundRectDrawable(
            color = ContextCompat.getColor(context, R.color.color_f4f4f4),
            radius = dimenPx(R.dimen._12_dp)
        )

        titleView = findViewById(R.id.hh_ai_assistant_card_title)
        contentView = findViewById(R.id.hh_ai_assistant_card_content)
        hotspotContainer = findViewById(R.id.hh_ai_assistant_card_hotspot_container)
        buttonsContainer = findViewById(R.id.hh_ai_assistant_card_buttons)
        firstButtonView = findViewById(R.id.hh_ai_assistant_card_first_button)
        secondButtonView = findViewById(R.id.hh_ai_assistant_card_second_button)
    }

    fun bind(
        message: AiMessage,
        card: AiCard,
        onButtonClick: (messageItem: AiMessage, button: AiCardButton) -> Unit
    ) {
        // Blank or null title and content are hidden rather than shown as empty lines.
        bindText(titleView, card.title)
        bindText(contentView, card.content)
        bindHotspot(card.hotspotInfo)
        // A null button list is treated the same as an empty one, which hides the whole button
        // row.
        bindButtons(message, card.buttons.orEmpty(), onButtonClick)
    }

    private fun bindText(view: KfTextView, text: String?) {
        val hasText = !text.isNullOrBlank()
        view.visibility = if (hasText) VISIBLE else GONE
        view.text = text.orEmpty()
    }

    private fun bindHotspot(hotspotInfo: AiHotspotInfo?) {
        // Views are cleared first because bind can run again on the same instance, and hotspot
        // views would otherwise pile up.
        hotspotContainer.removeAllViews()
        hotspotContainer.visibility = if (hotspotInfo == null) GONE else VISIBLE
        if (hotspotInfo == null) {
            return
        }
        val hotspotView = AIAssistantHotspotInfoView(context).apply {
            bind(hotspotInfo)
        }
        hotspotContainer.addView(
            hotspotView,
            LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        )
    }

    private fun bindButtons(
        message: AiMessage,
        buttons: List<AiCardButton>,
        onButtonClick: (messageItem: AiMessage, button: AiCardButton) -> Unit
    ) {
        // Buttons after the second are dropped; for example, three buttons show only the first
        // two.
        val visibleButtons = buttons.take(2)
        buttonsContainer.visibility = if (visibleButtons.isEmpty()) GONE else VISIBLE
        // With one button the first button fills the row; with two it is fixed at 135dp. With zero
        // it is also set to 135dp, but the row is hidden.
        updateFirstButtonWidth(visibleButtons.size)

        // getOrNull gives null when there is no button at that index, and bindButton then hides
        // that view.
        bindButton(firstButtonView, message, visibleButtons.getOrNull(0), onButtonClick)
        bindButton(secondButtonView, message, visibleButtons.getOrNull(1), onButtonClick)
    }

    private fun updateFirstButtonWidth(buttonCount: Int) {
        val targetWidth = if (buttonCount == 1) {
            LayoutParams.MATCH_PARENT
        } else {
            dimenPx(R.dimen._135_dp)
        }
        val lp = firstButtonView.layoutParams
        // The layout params are only reassigned when the width actually changes, so binding again
        // with the same count does not request a new layout.
        if (lp.width != targetWidth) {
            lp.width = targetWidth
            firstButtonView.layoutParams = lp
        }
    }

    private fun bindButton(
        view: KfTextView,
        messageItem: AiMessage,
        cardButton: AiCardButton?,
        onButtonClick: (messageItem: AiMessage, button: AiCardButton) -> Unit
    ) {
        // A button whose key resolves to no state is hidden just like a missing button.
        val buttonState = cardButton?.let { resolveButtonState(it) }
        if (cardButton == null || buttonState == null) {
            view.visibility = GONE
            // Text and listener are cleared so a view that is bound again does not keep the
            // previous button's label or click action.
            view.text = null
            view.setOnClickListener(null)
            return
        }

        val enabled = buttonState.enabled
        // Only style 1 gets the highlight background with white text; any other value, including
        // null, gets the outlined background with black text.
        val highlight = buttonState.style == 1

        view.visibility = VISIBLE
        view.text = buttonState.text.orEmpty()
        view.isEnabled = enabled
        // Disabled buttons stay visible but are drawn at 52% opacity.
        view.alpha = if (enabled) 1f else 0.52f

        if (highlight) {
            ShapeBackgroundUtil.setShapeBackground(
                view,
                R.drawable.hh_shape_bg_btn_highlight,
                true,
                3
            )
            view.setTextColor(Color.WHITE)
        } else {
            ShapeBackgroundUtil.setShapeBackground(
                view,
                R.drawable.hh_shape_bg_btn_normal_stroke_primary,
                true,
                3
            )
            view.setTextColor(Color.BLACK)
        }

        // The listener captures this bind's enabled flag and button, so later clicks act on the
        // data bound last.
        view.setOnClickListener {
            handleButtonClick(enabled, onButtonClick, messageItem, cardButton, it)
        }
    }

    companion object{
        private fun handleButtonClick(
            enabled: Boolean,
            onButtonClick: (
                messageItem: AiMessage,
                button: AiCardButton
            ) -> Unit,
            messageItem: AiMessage,
            cardButton: AiCardButton,
            it: View
        ) {
            // Disabled state is checked again here, and the fast-click guard then drops rapid
            // repeat taps before the callback runs.
            if (!enabled) return
            if (FastClickGuard.isFastClick()) return
            onButtonClick.invoke(messageItem, cardButton)
        }
    }

    // Picks the state for the button's result key, falling back to the default state.
    private fun resolveButtonState(button: AiCardButton): AiButtonState? {
        // For example, text "result_fail_btn" with no fail state uses the default state. Any other
        // text takes the first non-null of the default, ok and fail states, and if all three are
        // null the button is hidden.
        return when (button.text) {
            "result_ok_btn" -> button.okState ?: button.defaultState
            "result_fail_btn" -> button.failState ?: button.defaultState
            else -> button.defaultState ?: button.okState ?: button.failState
        }
    }
}
