/* Stand-in for the driving-recorder SDK's response base (com.didi.drivingrecorder.net.http). */
package com.didi.drivingrecorder.net.http;

public class BaseResponse {
    public int errno;
    public String errmsg;
}
