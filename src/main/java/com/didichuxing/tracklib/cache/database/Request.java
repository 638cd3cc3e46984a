/*
 * Stand-in for the security tracker SDK's stored request (com.didichuxing.tracklib): one row of
 * security_tracker_requests. Kept with the app's Room sources because SecurityDatabase names the
 * app's RequestDao.
 */
package com.didichuxing.tracklib.cache.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "security_tracker_requests")
public class Request {

    /**
     * Because of autoGenerate, inserting a row whose id is 0 makes Room assign the next id.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;

    /**
     * requestId, priority and json are plain columns, with no index or uniqueness rule.
     */
    public String requestId;

    public int priority;

    public String json;
}
