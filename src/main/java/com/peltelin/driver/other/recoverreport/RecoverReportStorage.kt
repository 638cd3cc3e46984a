package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.StorageServiceProvider

/**
 * Wraps the named key-value storage holding the report state: comma-joined order ids, a trip id
 * and a timestamp in seconds. Missing keys read back as an empty string or 0.
 */
object RecoverReportStorage {

    private val recoverPreference = StorageServiceProvider.getInstance().getStorage("ServingRecoverStorage")

    fun getTravelId(): String {
        return recoverPreference.getString("travel_id", "")
    }

    fun getOids(): String {
        return recoverPreference.getString("oids", "")
    }

    fun getLastKillTimestamp(): Long {
        return recoverPreference.getLong("lastkill_timestamp", 0)
    }

    fun setOids(oid: String) {
        recoverPreference.putString("oids", oid)
    }

    /**
     * A nullable trip id is passed through to the storage as is.
     */
    fun setTravelId(travelId: String?) {
        recoverPreference.putString("travel_id", travelId)
    }

    fun setLastKillTimestamp(timeStamp: Long) {
        recoverPreference.putLong("lastkill_timestamp", timeStamp)
    }
}
