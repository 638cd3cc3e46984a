package com.didiglobal.watermark.model

import com.google.gson.annotations.SerializedName

/**
 * The body of the watermark image request: who asks, from where, with which app.
 */
class WatermarkRequest(
    @SerializedName("phone") val phone: String?,
    @SerializedName("uid") val uid: String?,
    @SerializedName("city_id") val cityId: String?,
    @SerializedName("token") val token: String?,
    @SerializedName("app_version") val versionName: String,
    @SerializedName("platform_type") val platformType: Int,
    @SerializedName("extra") val extra: Map<String, Any>?
)
