/*
 * The host implements these getters so the SDK can pull app, user, city, token and version values
 * from it; the nullable ones may return null.
 */
package b70

import android.app.Application

/**
 * What the watermark SDK asks of the app that hosts it.
 */
interface WatermarkHost {
    fun getApplication(): Application
    fun getPhone(): String?
    fun getApolloKey(): String
    fun getExtraParams(): HashMap<String, Any>?
    fun getPageName(container: Any): String
    fun getImageUrl(): String
    fun getUserId(): String?
    fun getCityId(): String?
    fun getToken(): String?
    fun getVersionName(): String
    fun getPlatformType(): Int
}
