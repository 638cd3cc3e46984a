/*
 * Stand-in for a class of the outside RPC SDK whose name is hidden (kept as written): an HTTP GET
 * request (URL and headers) with its builder sixtyonemcxdb_2.
 */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.net.http.HttpHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class sixtyonezwhinghnh_2 {

    private final String url;
    private final List<HttpHeader> headers;

    private sixtyonezwhinghnh_2(String url, List<HttpHeader> headers) {
        this.url = url;
        this.headers = Collections.unmodifiableList(new ArrayList<>(headers));
    }

    public String getUrl() {
        return url;
    }

    public List<HttpHeader> getHeaders() {
        return headers;
    }

    public static final class sixtyonemcxdb_2 {
        private String url;
        private final List<HttpHeader> headers = new ArrayList<>();

        /** Sets the URL. */
        public sixtyonemcxdb_2 sixtyonenmlvap(String url) {
            this.url = url;
            return this;
        }

        /** Adds a header. */
        public sixtyonemcxdb_2 sixtyonenmsubbvjw(String name, String value) {
            headers.add(new HttpHeader(name, value));
            return this;
        }

        public sixtyonezwhinghnh_2 build() {
            return new sixtyonezwhinghnh_2(url, headers);
        }
    }
}
