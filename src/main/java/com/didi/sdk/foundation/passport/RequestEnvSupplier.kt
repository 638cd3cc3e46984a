package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.RequestEnv

/**
 * Callers get whatever RequestEnv.getInstance() returns at call time, not at construction.
 */
object RequestEnvSupplier : () -> RequestEnv {
    override fun invoke(): RequestEnv = RequestEnv.getInstance()
}
