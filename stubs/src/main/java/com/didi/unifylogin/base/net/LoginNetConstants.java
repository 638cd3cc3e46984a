/*
 * Stand-in for the outside sign-in SDK's network settings: holds the base url, host and api
 * path that the app sets. No request is made with them here.
 */
package com.didi.unifylogin.base.net;

public final class LoginNetConstants {

    private static volatile String baseUrl;
    private static volatile String host;
    private static volatile String apiPath;

    private LoginNetConstants() {
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static void setHost(String hostName) {
        host = hostName;
    }

    public static void setApiPath(String path) {
        apiPath = path;
    }
}
