/*
 * Turns a text element into a render payload keyed by its block id.
 */
package com.didi.sdk.business.core.ai_assistant.view

import com.didi.sdk.business.core.ai_assistant.model.AiElement

internal fun AiElement.toRenderPayload(blockId: String?): RenderPayload? {
    // A null or blank block id or text, or any type other than text, yields null; type image with
    // text hi returns null.
    val normalizedBlockId = blockId?.takeIf { it.isNotBlank() } ?: return null
    val normalizedText = text?.takeIf { it.isNotBlank() } ?: return null
    if (type != "text") {
        return null
    }
    return RenderPayload(
        streamId = normalizedBlockId,
        text = normalizedText,
        format = "text"
    )
}
