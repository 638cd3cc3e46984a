package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.StorageServiceProvider

/**
 * Passed where a () -> StorageServiceProvider is expected; each call asks getInstance() again, nothing cached.
 */
object KvStorageSupplier: () -> StorageServiceProvider {
    override fun invoke(): StorageServiceProvider = StorageServiceProvider.getInstance()
}
