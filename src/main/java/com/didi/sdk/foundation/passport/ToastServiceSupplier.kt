package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.ToastHelper

/**
 * Holds no reference itself; ToastHelper is looked up anew on each invocation.
 */
object ToastServiceSupplier : () -> ToastHelper {
    override fun invoke(): ToastHelper = ToastHelper.getInstance()
}
