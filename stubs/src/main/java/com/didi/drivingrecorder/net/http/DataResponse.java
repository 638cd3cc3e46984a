/* Stand-in for the driving-recorder SDK's response with data (com.didi.drivingrecorder.net.http). */
package com.didi.drivingrecorder.net.http;

public class DataResponse extends BaseResponse {
}
