/* Stand-in for the HTTP-DNS SDK's record DAO (com.didiglobal.lolly.data); the app calls none of its queries. */
package com.didiglobal.lolly.data;

import androidx.room.Dao;

/**
 * Declares no query, so Room generates an implementation with no methods.
 */
@Dao
public interface DnsRecordDao {
}
