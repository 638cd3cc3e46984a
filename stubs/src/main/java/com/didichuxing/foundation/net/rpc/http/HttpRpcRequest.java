/* Stand-in for the outside RPC SDK's HTTP request (com.didichuxing.foundation.net.rpc.http). */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.net.http.HttpEntity;
import com.didichuxing.foundation.net.http.HttpHeader;
import com.didichuxing.foundation.net.http.HttpMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HttpRpcRequest {

    private final String url;
    private final HttpMethod method;
    private final List<HttpHeader> headers;
    private final HttpEntity body;

    private HttpRpcRequest(Builder b) {
        url = b.url;
        method = b.method;
        headers = Collections.unmodifiableList(new ArrayList<>(b.headers));
        body = b.body;
    }

    public String getUrl() {
        return url;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public List<HttpHeader> getHeaders() {
        return headers;
    }

    public HttpEntity getBody() {
        return body;
    }

    public Builder newBuilder() {
        Builder b = new Builder();
        b.url = url;
        b.method = method;
        b.headers.addAll(headers);
        b.body = body;
        return b;
    }

    public static final class Builder {
        private String url;
        private HttpMethod method = HttpMethod.GET;
        private final List<HttpHeader> headers = new ArrayList<>();
        private HttpEntity body;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /** Sets the method and its body (null for GET). */
        public Builder method(HttpMethod method, HttpEntity body) {
            this.method = method;
            this.body = body;
            return this;
        }

        public Builder body(HttpEntity body) {
            this.body = body;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.add(new HttpHeader(name, value));
            return this;
        }

        public Builder removeHeader(String name) {
            for (int i = headers.size() - 1; i >= 0; i--) {
                if (headers.get(i).getName().equalsIgnoreCase(name)) {
                    headers.remove(i);
                }
            }
            return this;
        }

        public HttpRpcRequest build() {
            return new HttpRpcRequest(this);
        }
    }
}
