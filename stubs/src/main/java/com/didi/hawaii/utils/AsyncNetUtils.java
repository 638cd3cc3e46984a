/*
 * Stand-in for the outside map engine's helper library (com.didi.hawaii): the few helpers the app
 * calls, doing their plain work (logging to android.util.Log, HTTP over okhttp3, files).
 */
package com.didi.hawaii.utils;

import com.didi.hawaii.net.NetUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** HTTP GET and POST on a worker thread; the callback runs on that thread. */
public final class AsyncNetUtils {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private AsyncNetUtils() {
    }

    public interface Callback {
        void onSuccess(byte[] data);

        void onFailed(int code, Exception exception);
    }

    public static void doGet(final String url, final Callback callback) {
        EXECUTOR.execute(() -> deliver(() -> NetUtil.doGet(url), callback));
    }

    public static void doPost(final String url, final byte[] body, final Callback callback) {
        EXECUTOR.execute(() -> deliver(() -> NetUtil.doPost(url, body), callback));
    }

    private interface Call {
        NetUtil.NetResponse run() throws Exception;
    }

    private static void deliver(Call call, Callback callback) {
        NetUtil.NetResponse response;
        try {
            response = call.run();
        } catch (NetUtil.HttpStatusException e) {
            callback.onFailed(e.code, e);
            return;
        } catch (Exception e) {
            callback.onFailed(-1, e);
            return;
        }
        callback.onSuccess(response.bytResponse);
    }
}
