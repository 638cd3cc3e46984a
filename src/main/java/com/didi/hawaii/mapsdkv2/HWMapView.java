/*
 * Public map view that supplies its base class with an HttpClient built on the app's network
 * utilities. HttpClientImpl adapts the callback-based AsyncNetUtils calls and the blocking NetUtil
 * calls to the HttpClient interface, and reports each successful transfer as status 200 with the
 * raw response bytes.
 */
package com.didi.hawaii.mapsdkv2;

import android.content.Context;
import android.util.AttributeSet;

import com.didi.hawaii.mapsdkv2.core.HttpClient;
import com.didi.hawaii.net.NetUtil;
import com.didi.hawaii.utils.AsyncNetUtils;
import com.didi.map.outer.map.MapOptions;

import java.net.HttpURLConnection;

/**
 * 暴露的mapview
 */
public class HWMapView extends HWMapViewInner {


    public HWMapView(Context context) {
        super(context);
    }

    public HWMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HWMapView(Context context, MapOptions options) {
        super(context, options);
    }

    /**
     * Returns a new adapter on each call; the adapter has no fields, so separate instances behave
     * alike.
     */
    @Override
    protected HttpClient getHttpClient() {
        return new HttpClientImpl();
    }

    private static class HttpClientImpl implements HttpClient {
        @Override
        public void get(final String url, final HttpCallback callback) {
            // The utility's success callback carries no status code, so success is always reported
            // as 200, while failures pass their code and exception through unchanged.
            AsyncNetUtils.doGet(url, new AsyncNetUtils.Callback() {
                @Override
                public void onSuccess(byte[] data) {
                    callback.onSuccess(HttpURLConnection.HTTP_OK, data);
                }

                @Override
                public void onFailed(int code,  Exception exception) {
                    callback.onFailure(code, exception);
                }
            });
        }

        @Override
        public void post(String url, byte[] body, final HttpCallback callback) {
            // Uses the same mapping as the asynchronous get, with the body bytes sent in the POST.
            AsyncNetUtils.doPost(url, body, new AsyncNetUtils.Callback() {
                @Override
                public void onSuccess(byte[] data) {
                    callback.onSuccess(HttpURLConnection.HTTP_OK, data);
                }

                @Override
                public void onFailed(int code,  Exception exception) {
                    callback.onFailure(code, exception);
                }
            });
        }

        @Override
        public HttpResponse get(String url) {
            // Stays null when NetUtil returns null or throws, so callers must treat null as
            // failure; the exception is only printed.
            HttpResponse response = null;
            try {
                NetUtil.NetResponse netResponse = NetUtil.doGet(url);
                if (netResponse != null) {
                    response = new HttpResponse();
                    response.data = netResponse.bytResponse;
                    // Any non-null NetResponse counts as success; its own status is not read here.
                    response.code = HttpURLConnection.HTTP_OK;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        public HttpResponse post(String url, byte[] body) {
            // Mirrors the blocking get: null when there is no response or an exception, otherwise
            // 200 with the bytes.
            HttpResponse response = null;
            try {
                NetUtil.NetResponse netResponse = NetUtil.doPost(url, body);
                if (netResponse != null) {
                    response = new HttpResponse();
                    response.data = netResponse.bytResponse;
                    response.code = HttpURLConnection.HTTP_OK;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }
    }
}
