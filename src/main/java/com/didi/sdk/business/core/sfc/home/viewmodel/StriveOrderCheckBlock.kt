/*
 * A callable wrapper that starts a strive-order check for oid; the Boolean result arrives later
 * through checkResultBlock, not as a return value.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz

internal class StriveOrderCheckBlock(
    private val oid: String,
    private val checkResultBlock: (Boolean) -> Unit,
) {

    suspend operator fun invoke() {
        SFCHomeBiz.checkStriveOrder(oid, StriveOrderCheckCallback(checkResultBlock))
    }
}
