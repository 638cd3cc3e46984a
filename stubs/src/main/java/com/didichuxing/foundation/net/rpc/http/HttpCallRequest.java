/*
 * Stand-in for a class of the outside RPC SDK: an HTTP GET request (URL and headers) with its
 * Builder.
 */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.net.http.HttpHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HttpCallRequest {

    private final String url;
    private final List<HttpHeader> headers;

    private HttpCallRequest(String url, List<HttpHeader> headers) {
        this.url = url;
        this.headers = Collections.unmodifiableList(new ArrayList<>(headers));
    }

    public String getUrl() {
        return url;
    }

    public List<HttpHeader> getHeaders() {
        return headers;
    }

    public static final class Builder {
        private String url;
        private final List<HttpHeader> headers = new ArrayList<>();

        /** Sets the URL. */
        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /** Adds a header. */
        public Builder addHeader(String name, String value) {
            headers.add(new HttpHeader(name, value));
            return this;
        }

        public HttpCallRequest build() {
            return new HttpCallRequest(url, headers);
        }
    }
}
