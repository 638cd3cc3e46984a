package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.KvStorage

/**
 * Passed where a () -> KvStorage is expected; each call asks getInstance() again, nothing cached.
 */
object KvStorageSupplier: () -> KvStorage {
    override fun invoke(): KvStorage = KvStorage.getInstance()
}
