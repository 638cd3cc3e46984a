/*
 * Runs each request as a task on a thread pool. run resolves the URL, puts the parameters in the
 * query for GET or in a form body otherwise, executes the request and reads the whole body. An
 * HTTP failure status, an IOException or a RuntimeException is wrapped as a private Failure around
 * a BaseNetResponse. A success is decoded to the callback's declared type. The result goes to
 * onReceiveError or onReceiveResponse, either on the worker thread or posted to the main thread.
 * The only mutable shared state is the config set by init, which every later URL resolution reads.
 */
package com.didi.sdk.foundation.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.sdk.business.api.ApiHostConfig;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didi.sdk.foundation.net.core.initconfig.NetInitConfig;
import com.didichuxing.foundation.net.MimeType;
import com.didichuxing.foundation.net.http.HttpBody;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.net.rpc.http.FormSerializer;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.HttpUrl;

/**
 * Sends a {@link NetParam} on a worker through the RPC client (so the registered RPC interceptors
 * apply), reads the JSON answer into the callback's type (raw bytes for byte[]) and calls the
 * callback on the param's thread. A request without a host goes to the base URL given to
 * {@link #init}, else to the business API host of the settings.
 */
public final class NetRequestManager {

    private static final NetRequestManager INSTANCE = new NetRequestManager();
    private static final MimeType FORM = MimeType.create("application/x-www-form-urlencoded");

    /**
     * A cached pool gives each concurrent request a thread and reuses idle ones; the shown code
     * sets no limit on how many requests run at once.
     */
    private final ExecutorService worker = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    /**
     * volatile, so a config set by init on one thread is seen by pool threads that resolve URLs
     * afterwards.
     */
    private volatile NetInitConfig config;

    private NetRequestManager() {
    }

    public static NetRequestManager getInstance() {
        return INSTANCE;
    }

    /**
     * This affects only requests whose URL is resolved after the call; a null config makes the
     * base fall through to ApiHostConfig.
     */
    public void init(NetInitConfig config) {
        this.config = config;
    }

    public NetInitConfig getConfig() {
        return config;
    }

    /** A URL without a scheme gets https; one with a scheme is kept. */
    public static String resolveToHttpsUrl(String url) {
        if (url == null || url.contains("://")) {
            return url;
        }
        return "https://" + url;
    }

    /** No signing key exists in this build, so the URL is returned as given. */
    public static String sign(String url) {
        return url;
    }

    public <T> Object sendRequest(NetParam param, NetRequestCallback<T> callback) {
        // Returns at once with the submitted task's Future, typed as Object; URL building, the
        // network call and decoding all happen on a pool thread.
        return worker.submit(() -> run(param, callback));
    }

    public <T> Object request(NetParam param, NetRequestCallback<T> callback) {
        return sendRequest(param, callback);
    }

    public <T> Object execute(NetParam param, NetRequestCallback<T> callback) {
        return sendRequest(param, callback);
    }

    private <T> void run(NetParam param, NetRequestCallback<T> callback) {
        // The URL is resolved once, so the same string is used for the request, the error log and
        // the callback.
        String url = url(param);
        Object result;
        try {
            HttpRpcRequest.Builder b = new HttpRpcRequest.Builder();
            final Map<String, Object> params = param.getParams();
            if (param.getRequestType() == NetRequestType.GET) {
                // HttpUrl.get throws IllegalArgumentException for an unparsable URL, e.g. an empty
                // base; that is a RuntimeException and ends as an ERRNO_LOCAL_NETWORK error.
                HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    // A null value becomes an empty parameter, e.g. a=null is sent as "?a=".
                    u.addQueryParameter(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
                }
                b.url(u.build().toString());
            } else {
                // Every non-GET request type goes out as POST with a form-encoded body.
                b.url(url).method(HttpMethod.POST, new HttpBody() {
                    @Override
                    public MimeType getContentType() {
                        return FORM;
                    }

                    @Override
                    public InputStream getContent() {
                        // A fresh stream is serialized from the parameter map each time the client
                        // asks for the content.
                        return new FormSerializer().serialize(params);
                    }
                });
            }
            HttpRpcResponse response = new HttpRpcClient().execute(b.build());
            byte[] body;
            try {
                // The body is read before the status check, so the finally closes the entity after
                // both successful and failing statuses.
                body = readAll(response.getEntity().getContent());
            } finally {
                response.getEntity().close();
            }
            if (!response.isSuccessful()) {
                // The HTTP status becomes the errno, e.g. 500 gives errno 500 and errmsg "HTTP
                // 500".
                result = error(response.getStatus(), "HTTP " + response.getStatus());
            } else {
                Type type = responseType(callback);
                // byte[] gets the body untouched; any other type is parsed by Gson as UTF-8 JSON,
                // where an empty body or the literal null decodes to null and is still delivered
                // to onReceiveResponse.
                result = type == byte[].class ? body
                        : gson.fromJson(new String(body, StandardCharsets.UTF_8), type);
            }
        } catch (IOException | RuntimeException e) {
            // Gson's syntax errors are RuntimeExceptions, so a malformed body also lands here with
            // errno -1 and the exception's message, which may be null.
            NetLogger.e("request failed: " + url, e);
            result = error(BaseNetResponse.ERRNO_LOCAL_NETWORK, e.getMessage());
        }
        // Without a callback the request still runs and errors are still logged, but nothing is
        // delivered.
        if (callback == null) {
            return;
        }
        final Object r = result;
        Runnable deliver = () -> {
            // Only error() creates a Failure, so any decoded value, including null or a
            // BaseNetResponse, goes to onReceiveResponse.
            if (r instanceof Failure) {
                callback.onReceiveError(url, ((Failure) r).response);
            } else {
                @SuppressWarnings("unchecked") T t = (T) r;
                callback.onReceiveResponse(url, t);
            }
        };
        // WORKER delivers on the pool thread that ran the request; any other thread type,
        // including the MAIN default, posts to the main looper.
        if (param.getThreadType() == ThreadType.WORKER) {
            deliver.run();
        } else {
            main.post(deliver);
        }
    }

    private String url(NetParam param) {
        String base = param.getBaseUrl();
        // The base comes from the param first, then the init config, then the business API host,
        // each skipped when null or empty; a base still null after that becomes empty.
        if (TextUtils.isEmpty(base) && config != null) {
            base = config.getBaseUrl();
        }
        if (TextUtils.isEmpty(base)) {
            base = ApiHostConfig.getInstance().getBizApiHost();
        }
        base = base == null ? "" : base;
        String path = param.getPath();
        if (TextUtils.isEmpty(path)) {
            return base;
        }
        // Base and path are joined with exactly one slash: "h/" + "/a" and "h" + "a" both give
        // "h/a", and "h/" + "a" and "h" + "/a" are joined as they are.
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        return base.endsWith("/") || path.startsWith("/") ? base + path : base + "/" + path;
    }

    /** The type argument the callback's class gives NetRequestCallback; BaseNetResponse if none. */
    private static Type responseType(Object callback) {
        if (callback != null) {
            // Walks up the superclass chain, since the callback may subclass the class that names
            // NetRequestCallback<T>; only interfaces a class lists directly are checked, not
            // interfaces they extend.
            for (Class<?> c = callback.getClass(); c != null; c = c.getSuperclass()) {
                for (Type t : c.getGenericInterfaces()) {
                    if (t instanceof ParameterizedType
                            && ((ParameterizedType) t).getRawType() == NetRequestCallback.class) {
                        Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                        // A type variable or wildcard, as in a generic callback class, is skipped
                        // and the search goes on, possibly ending at BaseNetResponse.
                        if (arg instanceof Class || arg instanceof ParameterizedType) {
                            return arg;
                        }
                    }
                }
            }
        }
        // BaseNetResponse is also the type used for a null callback, whose decoded result is then
        // dropped.
        return BaseNetResponse.class;
    }

    private static Failure error(int errno, String errmsg) {
        BaseNetResponse response = new BaseNetResponse();
        response.errno = errno;
        response.errmsg = errmsg;
        return new Failure(response);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // Reads in 8 KB chunks until the end of the stream; run closes the stream through the
        // entity.
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * The wrapper keeps an error apart from a successful answer whose decoded type is itself
     * BaseNetResponse.
     */
    private static final class Failure {
        final BaseNetResponse response;

        Failure(BaseNetResponse response) {
            this.response = response;
        }
    }
}
