package com.didi.sdk.foundation.net.core;

/** GET sends the parameters in the query, POST as a form body. */
public enum NetRequestType {
    GET,
    POST
}
