/*
 * Retrofit interface with one JSON POST that sends a WatermarkRequest and returns a Call of
 * WatermarkResponse; its relative path can be overridden per request.
 */
package com.didiglobal.watermark.net

import com.didiglobal.watermark.model.WatermarkRequest
import com.didiglobal.watermark.model.WatermarkResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 获取水印的接口，请求url可由WatermarkInterceptor替换
 */
interface WatermarkApi {
    @POST("/ssp/guard/driver/getWatermarkImage")
    @Headers("Content-Type: application/json")
    fun fetchWatermarkImage(@Body request: WatermarkRequest): Call<WatermarkResponse>
}
