package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.ToastService

/**
 * Holds no reference itself; ToastService is looked up anew on each invocation.
 */
object ToastServiceSupplier : () -> ToastService {
    override fun invoke(): ToastService = ToastService.getInstance()
}
