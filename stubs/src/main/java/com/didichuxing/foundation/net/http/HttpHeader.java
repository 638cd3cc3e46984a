/* Stand-in for the outside net SDK's header (com.didichuxing.foundation.net.http). */
package com.didichuxing.foundation.net.http;

public final class HttpHeader {

    private final String name;
    private final String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
