/*
 * Stand-in for the outside map engine's helper library (com.didi.hawaii): the few helpers the app
 * calls, doing their plain work (logging to android.util.Log, HTTP over okhttp3, files).
 */
package com.didi.hawaii.mapsdkv2.core;

/** The HTTP access the map core asks its host for. */
public interface HttpClient {

    interface HttpCallback {
        void onSuccess(int code, byte[] data);

        void onFailure(int code, Exception exception);
    }

    class HttpResponse {
        public int code;
        public byte[] data;
    }

    void get(String url, HttpCallback callback);

    void post(String url, byte[] body, HttpCallback callback);

    HttpResponse get(String url);

    HttpResponse post(String url, byte[] body);
}
