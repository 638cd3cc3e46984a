package com.didi.sdk.business.core.ai_assistant.view

/** What a message block renders: its stream, its text and the text's format. */
internal data class RenderPayload(
    val streamId: String,
    val text: String,
    val format: String
)
