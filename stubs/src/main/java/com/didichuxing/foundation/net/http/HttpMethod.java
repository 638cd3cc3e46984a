/* Stand-in for the outside net SDK's request method (com.didichuxing.foundation.net.http). */
package com.didichuxing.foundation.net.http;

public enum HttpMethod {
    GET,
    POST
}
