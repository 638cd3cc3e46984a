/*
 * Stand-in for the HTTP-DNS SDK's manager (com.didiglobal.lolly): holds the config the host app
 * gives it (server URL from the app's settings, user id, HTTP client).
 */
package com.didiglobal.lolly;

import okhttp3.OkHttpClient;

public final class HttpDnsManager {

    private static volatile Config config;

    private HttpDnsManager() {
    }

    public static void init(Config c) {
        config = c;
    }

    public static Config getConfig() {
        return config;
    }

    public static final class Config {
        private final String serverUrl;
        private final String uid;
        private final OkHttpClient okHttpClient;

        public Config(String serverUrl, String uid, OkHttpClient okHttpClient) {
            this.serverUrl = serverUrl;
            this.uid = uid;
            this.okHttpClient = okHttpClient;
        }

        public String getServerUrl() {
            return serverUrl;
        }

        public String getUid() {
            return uid;
        }

        public OkHttpClient getOkHttpClient() {
            return okHttpClient;
        }
    }
}
