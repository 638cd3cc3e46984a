/*
 * Connects a watermark module to the host app. init hands WatermarkManager an anonymous
 * WatermarkHost, and start then calls WatermarkManager.start. Each getter on that host reads from
 * account, passport, location, app-config or host-config singletons. Because the getters read at
 * call time, they return current values rather than values captured during init. Only the
 * Application object is captured when init runs.
 */
package app.watermark

import annotations.Export
import android.app.Application
import b70.WatermarkHost
import com.didi.sdk.business.api.AccountProvider
import com.didi.sdk.business.api.AppConfigLocator
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.foundation.hybrid.view.HybridContainer
import com.didi.sdk.foundation.passport.Passport
import x60.WatermarkManager
import java.util.HashMap

object WatermarkSdk {
    const val APOLLO_KEY = "driver_watermark_enable"
    const val API_PATH = "/api/driver/watermark/getImage"

    @Export
    @JvmStatic
    fun init(application: Application) {
        WatermarkManager.init(object : WatermarkHost {
            override fun getApplication(): Application {
                return application
            }

            override fun getPhone(): String? {
                return AccountProvider.getInstance().phone
            }

            override fun getApolloKey(): String {
                return APOLLO_KEY
            }

            // No extra parameters are supplied; callers receive null rather than an empty map.
            override fun getExtraParams(): HashMap<String, Any>? {
                return null
            }

            // Hybrid containers report their hybrid model's id, or an empty string when the model
            // or id is null. Any other container reports its runtime class's simple name; for
            // example, a SettingsActivity instance gives "SettingsActivity".
            override fun getPageName(container: Any): String {
                return if(container is HybridContainer) {
                    container.hybridModel?.hybridId ?: ""
                } else container::class.java.simpleName
            }

            override fun getImageUrl(): String {
                // Plain string concatenation with no separator handling, so the configured host
                // value decides whether a slash sits between host and path.
                return HostConfig.getInstance().getWatermarkHost() + API_PATH
            }

            override fun getUserId(): String? {
                return Passport.getInstance().uid
            }

            override fun getCityId(): String? {
                return LocationProvider.getInstance().cityId
            }

            override fun getToken(): String? {
                return AccountProvider.getInstance().ticket
            }

            override fun getVersionName(): String {
                return AppConfigLocator.getInstance().versionName
            }

            override fun getPlatformType(): Int {
                // A null or non-numeric platform type (e.g. "abc") falls back to 2, while "1"
                // parses to 1.
                return AppConfigLocator.getInstance().platformType?.toIntOrNull() ?: 2
            }
        })
    }

    @Export
    @JvmStatic
    fun start() {
        WatermarkManager.start()
    }

}
