/*
 * Contract for the request cache: writes return nothing, and reads deliver their lists through
 * RequestListCallback.
 */
package app.tracker.storage;

import android.content.Context;

import com.didichuxing.tracklib.cache.database.Request;

import java.util.List;

public interface RequestStore {
    void init(Context context);
    void deleteRequestById(String requestId);
    void updateRequest(Request request);
    void deleteRequest(Request request);
    /**
     * i is the largest number of requests to return.
     */
    void getLatestRequests(int i, RequestStore.RequestListCallback callback);
    void getRequestsById(String requestId, RequestStore.RequestListCallback callback);
    void getAllRequests(RequestStore.RequestListCallback callback);
    void insertRequest(Request request);

    /**
     * Has no failure method, so DatabaseManager makes no call at all when input is rejected or a
     * query throws.
     */
    interface RequestListCallback {
        void onSuccess(List<Request> requests);
    }
}
