/*
 * Holds one request's settings, assembled through the nested Builder and read by NetRequestManager
 * when it forms the URL and body. Builder calls chain and change the builder in place. build
 * copies the parameter map into an unmodifiable LinkedHashMap, so later builder calls do not reach
 * an object already built, and the parameters keep the order they were added. The alias methods
 * each forward to one setter, so the last call for a setting wins, whatever alias it used.
 */
package com.didi.sdk.foundation.net;

import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request for {@link NetRequestManager}: base URL (the configured one when none is set) plus
 * API path, method (POST unless set), callback thread (main unless set) and parameters. The
 * builder has the several names its callers use for each setting.
 */
public final class NetParam {

    /**
     * Null when unset; NetRequestManager then falls back to its configured base, then the business
     * API host.
     */
    private final String baseUrl;
    /**
     * A null or empty path means the base URL is requested as it stands.
     */
    private final String path;
    private final NetRequestType requestType;
    private final ThreadType threadType;
    private final Map<String, Object> params;

    private NetParam(Builder b) {
        baseUrl = b.baseUrl;
        path = b.path;
        requestType = b.requestType;
        threadType = b.threadType;
        // Copying here is what keeps an object already built unaffected when the same builder
        // later gets more parameters.
        params = Collections.unmodifiableMap(new LinkedHashMap<>(b.params));
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getPath() {
        return path;
    }

    public NetRequestType getRequestType() {
        return requestType;
    }

    public ThreadType getThreadType() {
        return threadType;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public static final class Builder {
        private String baseUrl;
        private String path;
        /**
         * NetRequestManager sends every type other than GET as a form-encoded POST.
         */
        private NetRequestType requestType = NetRequestType.POST;
        /**
         * Any thread type other than WORKER makes NetRequestManager post the answer to the main
         * looper.
         */
        private ThreadType threadType = ThreadType.MAIN;
        private final Map<String, Object> params = new LinkedHashMap<>();

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setHost(String host) {
            return setBaseUrl(host);
        }

        public Builder host(String host) {
            return setBaseUrl(host);
        }

        /** A whole URL: the base with no API path. */
        public Builder url(String url) {
            return setBaseUrl(url);
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setApiName(String apiName) {
            return setPath(apiName);
        }

        public Builder apiName(String apiName) {
            return setPath(apiName);
        }

        public Builder api(String apiName) {
            return setPath(apiName);
        }

        public Builder setRequestType(NetRequestType requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder requestType(NetRequestType requestType) {
            return setRequestType(requestType);
        }

        public Builder setThreadType(ThreadType threadType) {
            this.threadType = threadType;
            return this;
        }

        public Builder threadType(ThreadType threadType) {
            return setThreadType(threadType);
        }

        public Builder addParam(String name, Object value) {
            // A repeated name replaces the earlier value but keeps its first position; e.g. a=1,
            // b=2, then a=3 gives a=3, b=2. A null value is kept, and a GET sends it as an empty
            // string.
            params.put(name, value);
            return this;
        }

        public Builder addQueryParameter(String name, Object value) {
            return addParam(name, value);
        }

        public Builder param(String name, Object value) {
            return addParam(name, value);
        }

        /** The sign-in token, sent as the "token" parameter. */
        public Builder accessToken(String token) {
            // The token shares the map with the other parameters, so a later addParam("token", …)
            // replaces it, and the reverse holds too.
            return addParam("token", token);
        }

        public Builder addParameters(Map<String, ?> values) {
            if (values != null) {
                // A null map adds nothing; entries from the map replace earlier parameters of the
                // same name.
                params.putAll(values);
            }
            return this;
        }

        public Builder params(Map<String, ?> values) {
            return addParameters(values);
        }

        public NetParam build() {
            // build may be called more than once; each call takes a snapshot of the builder's
            // current settings.
            return new NetParam(this);
        }
    }
}
