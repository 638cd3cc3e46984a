/*
 * Keeps the on switch and the last accepted response in volatile fields, so a read on any thread
 * sees the latest write.
 */
package com.didiglobal.watermark.view

import com.didiglobal.watermark.model.WatermarkResponse

/**
 * Whether the watermark is on, and the watermark the server sent last.
 */
object WatermarkViewManager {

    @Volatile
    private var enabled = false

    @Volatile
    private var lastResponse: WatermarkResponse? = null

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun lastResponse(): WatermarkResponse? = lastResponse

    /** Keeps a successful (errno 0) answer. */
    @JvmStatic
    fun update(response: WatermarkResponse?) {
        // A null or failed answer is dropped, so the previous successful one stays in place.
        if (response != null && response.errno == 0) {
            lastResponse = response
        }
    }
}
