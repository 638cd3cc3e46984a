/*
 * Hands out LocationProvider.getInstance() on every call as a () -> LocationProvider, caching
 * nothing.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.LocationProvider

object LocationSupplier : () -> LocationProvider {
    override fun invoke(): LocationProvider = LocationProvider.getInstance()
}
