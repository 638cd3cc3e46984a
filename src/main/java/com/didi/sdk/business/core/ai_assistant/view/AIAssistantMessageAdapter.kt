/*
 * Builds a message key, preferring a non-blank localId, then a non-blank boxId, then list
 * position.
 */
package com.didi.sdk.business.core.ai_assistant.view

import com.didi.sdk.business.core.ai_assistant.model.AiMessage

private fun messageKey(message: AiMessage, index: Int): String {
    val localId = message.localId?.takeIf { it.isNotBlank() }
    if (localId != null) return "local:$localId"
    val boxId = message.boxId?.takeIf { it.isNotBlank() }
    if (boxId != null) return "box:$boxId"
    // Example: no usable ids at index 3 gives fallback:3.
    return "fallback:$index"
}
