/*
 * Each bridge adds itself to a shared set when created and leaves it on close, so destroy reaches
 * exactly the bridges that are still open.
 */
package com.didiglobal.aivoiceagentkit.bridge

import java.util.concurrent.CopyOnWriteArraySet

/**
 * The kit's JS bridge module, one per page that the hybrid container opens with it; the host can
 * close every open one.
 */
class AIVoiceAgentKitBridge {

    @Volatile
    var closedReason: String? = null
        private set

    init {
        OPEN.add(this)
    }

    fun close(reason: String) {
        closedReason = reason
        OPEN.remove(this)
    }

    companion object {
        private val OPEN = CopyOnWriteArraySet<AIVoiceAgentKitBridge>()

        @JvmStatic
        fun destroy(reason: String) {
            // The set iterates over a snapshot, so close can remove entries while the loop runs.
            OPEN.forEach { it.close(reason) }
        }
    }
}
