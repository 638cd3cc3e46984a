/*
 * Serves as a () -> UrlRouter; every call returns UrlRouter.getInstance(), keeping no reference.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.UrlRouter

object WebServiceSupplier : () -> UrlRouter {
    override fun invoke(): UrlRouter = UrlRouter.getInstance()
}
