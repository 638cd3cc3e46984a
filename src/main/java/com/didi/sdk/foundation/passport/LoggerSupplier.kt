/*
 * Supplies BusinessApiProvider as a function value; each invoke asks getInstance() anew.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.BusinessApiProvider

object LoggerSupplier: () -> BusinessApiProvider {
    override fun invoke(): BusinessApiProvider = BusinessApiProvider.getInstance()
}
