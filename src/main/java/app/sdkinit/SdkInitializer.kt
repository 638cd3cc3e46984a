/*
 * Registers a parameter provider with the business SDK so that it can read an app key built from
 * the configured app id, the WeChat id, a fixed platform code and the pay host.
 */
package app.sdkinit

import annotations.Export
import android.app.Application
import settings.AppSettings
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.BusinessParams
import com.didi.sdk.business.api.HostConfig

object SdkInitializer {

    @JvmStatic
    @Export
    fun init(app: Application) {
        // Each getter reads its source on every call rather than once here.
        BusinessApi.instance().setParams(object : BusinessParams.Provider {
            override fun getAppKey(): String {
                return String.format("101-%s-001", AppSettings.getAppId())
            }

            override fun getWechatId(): String {
                return AppSettings.getWechatId()
            }

            override fun getPlatform(): Int {
                return 2
            }

            override fun getPayHost(): String {
                return HostConfig.instance().payHost
            }
        })
    }

}
