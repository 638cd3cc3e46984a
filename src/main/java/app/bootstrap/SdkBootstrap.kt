/*
 * Sets up the analytics tracker once with the host's application and server addresses. It also
 * installs a params provider that the tracker queries for package and company identity. After
 * init, it registers a process-wide source_type value that applies to all tracked events.
 */
package app.bootstrap

import annotations.Export
import android.app.Application
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.api.OmegaConfig
import com.didi.sdk.business.api.OmegaTracker
import appinfo.PackageHelper
import settings.AppSettings
import kotlin.jvm.JvmStatic

object SdkBootstrap {

    @Export
    @JvmStatic
    fun initialize(app: Application) {
        // Both host addresses are read from HostConfig at the time initialize runs, not on each
        // event.
        OmegaTracker.getInstance().init(
            OmegaConfig
                .Builder()
                .setApplication(app)
                .setMasHost(
                    HostConfig
                        .getInstance()
                        .getMasHost()
                )
                .setOmegaHost(
                    HostConfig
                        .getInstance()
                        .getOmegaHost()
                )
                .setParamsProvider(
                    object : OmegaConfig.ParamsProvider {
                        // The virtual package name is a fixed constant declared below and is the
                        // same for every call.
                        override fun getVirtualPackageName() = virtualPackageName
                        // Company id and package name are re-read from the settings on each
                        // provider call.
                        override fun getCompanyId() = AppSettings.getCompanyId()
                        override fun getPackageName() = PackageHelper.getPackageName()
                        // Extra info is always reported as an empty string.
                        override fun getExtraInfo(): String {
                            return ""
                        }
                    }
                )
                .build()
        )

        // This runs after init, so source_type=2 is registered on the tracker that was just
        // configured.
        OmegaTracker.getInstance().putGlobalParam("source_type", 2)
    }

    /**
     * The provider's getVirtualPackageName returns this value.
     */
    private const val virtualPackageName = "com.peltelin.driver.fictitious"
}
