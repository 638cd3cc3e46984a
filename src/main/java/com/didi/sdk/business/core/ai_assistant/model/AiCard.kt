package com.didi.sdk.business.core.ai_assistant.model

/** A card inside an assistant message: title, text, an optional hotspot and its buttons. */
data class AiCard(
    var title: String? = null,
    var content: String? = null,
    var hotspotInfo: AiHotspotInfo? = null,
    var buttons: List<AiCardButton>? = null
)

/** A card button: its key and its states by result. */
data class AiCardButton(
    var text: String? = null,
    var defaultState: AiButtonState? = null,
    var okState: AiButtonState? = null,
    var failState: AiButtonState? = null
)

/** How a card button shows: its text, whether it takes taps, and its style (1 = highlighted). */
data class AiButtonState(
    var text: String? = null,
    var enabled: Boolean = true,
    var style: Int = 0
)

/** A hotspot line shown on a card. */
data class AiHotspotInfo(
    var text: String? = null
)
