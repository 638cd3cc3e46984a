package com.didi.sdk.business.core.ai_assistant.model

/** One message of an assistant dialogue. */
data class AiMessage(
    var localId: String? = null,
    var boxId: String? = null,
    var dialogueId: String? = null
)
