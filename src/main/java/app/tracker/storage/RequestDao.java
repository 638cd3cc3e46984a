/*
 * Room DAO for the security_tracker_requests table. DatabaseManager calls it only from its
 * executor thread.
 */
package app.tracker.storage;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.didichuxing.tracklib.cache.database.Request;

import java.util.List;

@Dao
public interface RequestDao {
    @Insert
    void insertRequest(Request request);
    @Update
    void updateRequest(Request request);
    @Delete
    void deleteRequest(Request request);
    /**
     * Matches every row with this requestId, so the result can hold more than one entry.
     */
    @Query("SELECT * FROM security_tracker_requests WHERE requestId = :requestId")
    List<Request> getRequestsById(String requestId);
    @Query("SELECT * FROM security_tracker_requests")
    List<Request> getAllRequests();
    /**
     * Picks rows by priority in descending order, not by insertion time, and LIMIT caps the count
     * at num.
     */
    @Query("SELECT * FROM security_tracker_requests ORDER BY priority DESC LIMIT :num")
    List<Request> getLatestRequests(int num);
    /**
     * Removes every row with the given requestId.
     */
    @Query("DELETE FROM security_tracker_requests WHERE requestId = :requestId")
    void deleteRequestById(String requestId);
}
