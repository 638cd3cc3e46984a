/*
 * Reads the current position from LocationProvider and asks the business API host over OkHttp
 * which city it lies in. On success it stores the reply in CityIdUtil before passing the city id
 * to the callback. A missing fix, an unparsable host, a network error, an unsuccessful or cityless
 * reply and an exception while handling the reply all end in the callback's onFailure. Before
 * that, the RetryCallback is told whether to try again on the next fix, which is true only while
 * retryCount is above zero; a success always resets it to false.
 */
package com.didi.sdk.foundation.location;

import com.didi.sdk.business.api.ApiHostConfig;
import com.didi.sdk.business.api.CityResolveApi;
import com.didi.sdk.business.api.LocationProvider;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Resolves the city of the driver's current position at the backend
 * (GET {biz api host}/resolve/city?lat=&lng=) and hands it to CityIdUtil.
 */
final class LocationFlavor {
    /**
     * One client for all calls, so OkHttp's connection pool and dispatcher threads are shared
     * between them.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Told whether the next position fix should try the resolve again. */
    interface RetryCallback {
        void setNeedReverse(boolean needReverse);
    }

    private LocationFlavor() {
    }

    /**
     * Answers through callback (on OkHttp's thread); on a failure with retries left, asks for a
     * resolve on the next fix.
     */
    static void locate(final CityResolveApi.Callback callback, final RetryCallback retry, final int retryCount) {
        double lat = LocationProvider.getInstance().getLat();
        double lng = LocationProvider.getInstance().getLng();
        HttpUrl base = HttpUrl.parse(ApiHostConfig.getInstance().getBizApiHost());
        // A position of exactly 0,0 counts as no fix yet, and a host HttpUrl cannot parse gives no
        // request; both fail at once without a network call.
        if ((lat == 0d && lng == 0d) || base == null) {
            retry.setNeedReverse(retryCount > 0);
            callback.onFailure();
            return;
        }
        // Coordinates use six decimals in Locale.US, so the decimal mark is always a dot; e.g.
        // 39.9042 is sent as 39.904200.
        HttpUrl url = base.newBuilder().addPathSegments("resolve/city")
                .addQueryParameter("lat", String.format(Locale.US, "%.6f", lat))
                .addQueryParameter("lng", String.format(Locale.US, "%.6f", lng))
                .build();
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                retry.setNeedReverse(retryCount > 0);
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path out of the block, including the
                // early return below.
                try (ResponseBody body = response.body()) {
                    JSONObject data = response.isSuccessful() && body != null
                            ? new JSONObject(body.string()).optJSONObject("data") : null;
                    // A non-2xx status, a missing body, a missing data object and an empty city_id
                    // all give an empty id here and take the failure path, with the HTTP code in
                    // the exception's message.
                    String cityId = data == null ? "" : data.optString("city_id", "");
                    if (cityId.isEmpty()) {
                        onFailure(call, new IOException("no city in " + response.code()));
                        return;
                    }
                    CityIdUtil.getInstance().updateCity(data.optString("country"), cityId,
                            data.optString("city_name"), data.optString("county_id"),
                            data.optString("county_name"), data.optString("district_code"));
                    retry.setNeedReverse(false);
                    callback.onSuccess(cityId);
                } catch (Exception e) {
                    // An exception from reading or parsing the body, or from the update, is routed
                    // to onFailure with the same retry rule.
                    onFailure(call, new IOException(e));
                }
            }
        });
    }
}
