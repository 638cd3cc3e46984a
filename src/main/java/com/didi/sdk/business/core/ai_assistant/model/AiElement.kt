package com.didi.sdk.business.core.ai_assistant.model

/** One element of a message's content, e.g. type "text". */
data class AiElement(
    var type: String? = null,
    var text: String? = null
)

/** A feedback button under a reply. */
data class AiFeedbackButton(
    var feedbackType: String? = null
)

/** An option of a survey. */
data class AiSurveyOption(
    var text: String? = null
)
