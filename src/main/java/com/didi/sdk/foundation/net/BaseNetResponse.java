package com.didi.sdk.foundation.net;

/**
 * The common part of every server answer: errno 0 means success, errmsg says why not. A transport
 * failure is reported with errno {@link #ERRNO_LOCAL_NETWORK}.
 */
public class BaseNetResponse {

    public static final int ERRNO_LOCAL_NETWORK = -1;

    public int errno;

    public String errmsg;
}
