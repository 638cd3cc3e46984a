/*
 * A single callback that receives each upload response as a BaseResponse.
 */
package app.upload2;

import com.didi.drivingrecorder.net.http.BaseResponse;

/** Told of every upload response (see RequestConfig.dispatchResponse). */
public interface ResponseListener {
    void onResponse(BaseResponse response);
}
