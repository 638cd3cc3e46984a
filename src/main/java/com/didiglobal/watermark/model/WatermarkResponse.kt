/*
 * Gson fills both fields, and data() and shortCode() read them back for Java callers.
 */
package com.didiglobal.watermark.model

import com.google.gson.annotations.SerializedName

/**
 * The server's answer: errno 0 with the watermark's data.
 */
class WatermarkResponse {
    @SerializedName("errno")
    var errno: Int = -1

    @SerializedName("data")
    var data: Data? = null

    fun data(): Data? = data

    class Data {
        /** The short code drawn into the watermark, which ties a screenshot to the driver. */
        @SerializedName("short_code")
        var shortCode: String? = null

        @SerializedName("image_url")
        var imageUrl: String? = null

        fun shortCode(): String? = shortCode
    }
}
