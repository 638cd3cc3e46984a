/*
 * Settings built by Builder; build copies whatever the setters stored, so any field left unset is
 * null in the result. Each setter returns the builder for chaining, and calling it again replaces
 * the value. OmegaTracker.init stores a built config for later getConfig calls. build can be
 * called repeatedly, and each call gives a separate config.
 */
package com.didi.sdk.business.api

import android.app.Application

/**
 * What the analytics path starts with: the application, its hosts and who supplies the
 * app's identity params.
 */
class OmegaConfig private constructor(builder: Builder) {

    /** Supplies the app's identity params sent with the events. */
    interface ParamsProvider {
        fun getVirtualPackageName(): String
        fun getCompanyId(): String
        fun getPackageName(): String
        fun getExtraInfo(): String
    }

    val application: Application? = builder.application
    val masHost: String? = builder.masHost
    val omegaHost: String? = builder.omegaHost
    val paramsProvider: ParamsProvider? = builder.paramsProvider

    class Builder {
        internal var application: Application? = null
        internal var masHost: String? = null
        internal var omegaHost: String? = null
        internal var paramsProvider: ParamsProvider? = null

        fun setApplication(application: Application) = apply { this.application = application }
        fun setMasHost(masHost: String) = apply { this.masHost = masHost }
        fun setOmegaHost(omegaHost: String) = apply { this.omegaHost = omegaHost }
        fun setParamsProvider(paramsProvider: ParamsProvider) = apply { this.paramsProvider = paramsProvider }
        fun build() = OmegaConfig(this)
    }
}
