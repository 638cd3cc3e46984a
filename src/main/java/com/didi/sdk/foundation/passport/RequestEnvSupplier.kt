package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.RequestEnvService

/**
 * Callers get whatever RequestEnvService.getInstance() returns at call time, not at construction.
 */
object RequestEnvSupplier : () -> RequestEnvService {
    override fun invoke(): RequestEnvService = RequestEnvService.getInstance()
}
