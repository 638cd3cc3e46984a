/*
 * Sends multipart form uploads through a lazily built OkHttp client and delivers typed results to
 * an RpcService.Callback on the main thread. upload flattens the request's params into form
 * fields, adds one file part, copies the headers RequestConfig builds, optionally signs the URL
 * with a timestamp, rewrites it through RequestConfig.resolveUrl and enqueues the call.
 * UploadCallback reads the body as UTF-8 text and parses it with Gson into the type argument
 * declared by the callback's class. The client, the URL provider and RequestConfig's static
 * settings are shared by every upload, and setUrlProvider is needed before any upload whose
 * request carries no URL of its own.
 */
package app.upload2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.drivingrecorder.net.http.RootCATransporter;
import com.didichuxing.foundation.net.rpc.http.HttpCallRequest;
import com.didichuxing.foundation.rpc.RpcService;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import http.Header;
import util.LogUtil;

public class GiftUploader {

    public final String serviceName = "GiftUploadService";

    /**
     * Written once under the class lock in getInstance; volatile so other threads see the fully
     * built instance.
     */
    public static volatile GiftUploader instance;


    /**
     * Created on the first getClient call and cleared by release; read it through getClient, which
     * rebuilds it when it is null.
     */
    public OkHttpClient client;

    public UrlProvider urlProvider;

    public final String signKey = "sign";

    /**
     * Concatenated with the timestamp only to turn the long into a String.
     */
    public final String empty = "";

    public interface UrlProvider {
        String getUrl();
    }

    public GiftUploader() {
    }

    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
     * locked check stops two threads from both creating one.
     */
    public static GiftUploader getInstance() {
        if (instance == null) {
            synchronized (GiftUploader.class) {
                if (instance == null) {
                    instance = new GiftUploader();
                }
            }
        }
        return instance;
    }

    /**
     * Applies to the shared client, creating it if needed; these settings are lost after release
     * because the next getClient builds a fresh client.
     */
    public void setTimeouts(int readTimeout, TimeUnit unit, int writeTimeout, TimeUnit unit2) {
        getClient().setReadTimeout(readTimeout, unit);
        getClient().setWriteTimeout(writeTimeout, unit2);
    }

    public void setMaxRequestsPerHost(int maxRequestsPerHost) {
        getClient().getDispatcher().setMaxRequestsPerHost(maxRequestsPerHost);
    }

    /**
     * Errors while building the request, such as unparseable params, a missing URL provider or a
     * host rejected by resolveUrl, reach the callback synchronously on the caller's thread, while
     * network results arrive later on the main thread through UploadCallback.
     */
    public <T> void upload(final UploadRequest request, final RpcService.Callback<T> callback) {
        try {
            RequestBody formBody = buildMultipartBody(request);
            Request.Builder requestBuilder = new Request.Builder();
            // The HttpCallRequest builder serves only as a carrier: RequestConfig.initBuilder
            // fills it with device and global headers, which are then copied onto the OkHttp
            // request.
            HttpCallRequest.Builder builder = new HttpCallRequest.Builder();
            RequestConfig.initBuilder(builder);
            for (Header header : builder.build().getHeaders()) {
                requestBuilder.addHeader(header.getName(), header.getValue());
            }
            String timestamp = System.currentTimeMillis() + empty;
            String requestUrl;
            // The request's own URL wins; the provider is asked only when that URL is empty.
            if (TextUtils.isEmpty(request.getUrl())) {
                requestUrl = urlProvider.getUrl();
            } else {
                requestUrl = request.getUrl();
            }
            if (RequestConfig.isNeedSign) {
                requestUrl += (requestUrl.contains("?") ? "&" : "?") + timestamp;
                String sign = SignUtil.sign(requestUrl.split("\\?")[1],
                        new Gson().toJson(request.getParams()),
                        RequestConfig.isOnline,
                        RequestConfig.src);
                requestBuilder.addHeader(signKey, sign);
            }

            // resolveUrl runs after signing, so the signature covers the query of the URL before
            // any host rewrite; its IOException lands in the catch below.
            Request okRequest = requestBuilder.url(RequestConfig.resolveUrl(requestUrl))
                    .post(formBody)
                    .priority(request.getPriority()).build();

            // enqueue returns at once; the dispatcher limits set through setMaxRequests and
            // setMaxRequestsPerHost decide when the call actually runs.
            getClient().newCall(okRequest).enqueue(new UploadCallback<T>(callback));

            LogUtil.d(serviceName, "mOkHttpClient max Requests: " + getClient().getDispatcher().getMaxRequests());
            LogUtil.d(serviceName, "mOkHttpClient max Requests per host: " + getClient().getDispatcher().getMaxRequestsPerHost());

        } catch (Exception e) {
            LogUtil.e(serviceName, e.toString());
            if (callback != null) {
                callback.onFailure(new IOException(e));
            }
        }
    }

    public final String fileField = "file";

    /**
     * Each flattened param becomes a text field via String.valueOf, and exactly one part named
     * "file" follows, taken from the bytes if set, else from the file path, else from the file
     * content; every file part is sent with no media type.
     */
    public final RequestBody buildMultipartBody(final UploadRequest request) throws JSONException {
        MultipartBuilder builder = new MultipartBuilder()
                .type(MultipartBuilder.FORM);
        Map<String, Object> params = toParamMap(request.getParams());
        Set<String> keySet = params.keySet();
        int size = keySet.size();
        String[] key = new String[size];
        keySet.toArray(key);
        for (int i = 0; i < size; i++) {
            String k = key[i];
            builder.addFormDataPart(k, String.valueOf(params.get(k)));
        }
        if (request.getFileBytes() != null) {
            builder.addFormDataPart(fileField, request.getFileName(), RequestBody.create(null, request.getFileBytes()));
        } else if (!TextUtils.isEmpty(request.getFilePath())) {
            File file = new File(request.getFilePath());
            builder.addFormDataPart(fileField, request.getFileName(), RequestBody.create(null, file));
        } else {
            builder.addFormDataPart(fileField, request.getFileName(), RequestBody.create(null, request.getFileContent()));
        }
        return builder.build();
    }

    /**
     * Round-trips the object through Gson's JSON into org.json so that nested fields can be walked
     * generically by flattenJson.
     */
    public final Map<String, Object> toParamMap(Object requestBody) throws JSONException {
        String json = new Gson().toJson(requestBody);
        JSONObject jsonObject = new JSONObject(json);
        return flattenJson(jsonObject);
    }

    // Nested objects are merged into the top level map.
    public final Map<String, Object> flattenJson(JSONObject json) throws JSONException {
        Map<String, Object> result = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();

            // Equal keys from different levels collide and the one iterated last wins, so
            // {"a":1,"b":{"a":2}} yields a single "a" holding 1 or 2, and "b" itself does not
            // appear.
            if (json.get(key) != null && json.get(key) instanceof JSONObject) {
                JSONObject childrenJsonObject = (JSONObject) json.get(key);
                Map<String, Object> childrenResult = flattenJson(childrenJsonObject);
                result.putAll(childrenResult);
            } else {
                // Arrays and scalars are stored as they are, so an array field is later sent as
                // its JSON text.
                result.put(key, json.get(key));
            }
        }
        return result;
    }

    /**
     * After this the next getClient call builds a new client without the earlier timeouts or
     * dispatcher limits.
     */
    public void release() {
        if (client != null) {
            client.release();
            client = null;
        }
    }

    public void setMaxRequests(int maxRequests) {
        getClient().getDispatcher().setMaxRequests(maxRequests);
    }

    /**
     * Every upload and setter goes through here, so any client this class creates carries the
     * RootCATransporter socket factories.
     */
    public final OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
            RootCATransporter transporter = new RootCATransporter();
            client.setSslSocketFactory(transporter.getSslSocketFactory());
            client.setSocketFactory(transporter.getSocketFactory());

        }
        return client;
    }

    public void setUrlProvider(UrlProvider urlProvider) {
        this.urlProvider = urlProvider;
    }

    /**
     * Bridges OkHttp's background callback to the RpcService callback by posting every outcome to
     * the main looper.
     */
    public class UploadCallback<T> implements Callback {
        public Handler handler;
        public RpcService.Callback<T> callback;

        public UploadCallback(RpcService.Callback<T> callback) {
            this.callback = callback;
            // Bound to the main looper, so onSuccess and onFailure run on the UI thread whichever
            // OkHttp thread finished the call.
            handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void onFailure(Request request, IOException e) {
            if (e != null) {
                notifyFailure(e);
            } else {
                notifyFailure(new IOException("OKhttp request failed!"));
            }
        }

        @Override
        public void onResponse(Response response) throws IOException {
            if (response == null) {
                notifyFailure(new IOException("OKhttp response is null!"));
                return;
            }
            String content = null;
            try {
                // The whole body is read into memory and decoded as UTF-8; the status code is not
                // checked, so any response with a non-empty body goes on to parsing.
                content = new String(response.body().bytes(), "utf-8");
                response.body().close();
            } catch (IOException e) {
                notifyFailure(e);
            }
            // An empty body counts as a failure, and the message carries the status code.
            if (TextUtils.isEmpty(content)) {
                notifyFailure(new IOException("Request failed! Response code = " + response.code() + " content is null"));
            } else {
                handleResponse(content);
            }
        }

        /**
         * Reached only from handleResponse, after it has checked that callback is not null.
         */
        public final void notifySuccess(final T result) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                }
            });
        }

        public final void notifyFailure(final IOException error) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFailure(error);
                    }
                }
            });
        }

        @SuppressWarnings("unchecked")
        public final void handleResponse(String content) {
            try {
                LogUtil.d(serviceName, "conetnt:" + content);
                // Without a callback there is nowhere to deliver and no type to parse into, so the
                // content is only logged.
                if (TextUtils.isEmpty(content) || callback == null) {
                    return;
                }
                Gson gson = new Gson();
                // For an anonymous DataCallback<X> subclass this yields X, and Gson builds an X
                // from the body.
                Type type = resolveResultType(callback);
                T t = gson.fromJson(content, type);
                notifySuccess(t);
            } catch (JsonSyntaxException e) {
                notifyFailure(new IOException("Gson parse failed: \n" + content));
            } catch (Throwable t) {
                notifyFailure(new IOException("Response parse failed: \n" + content));
            }
        }

        // Reads the type argument of the RpcService.Callback interface the callback implements, or of
        // its superclass (such as DataCallback) when it implements none itself.
        public final Type resolveResultType(RpcService.Callback<T> callback) {
            ParameterizedType interfaceType = null;
            Type[] interfaces = callback.getClass().getGenericInterfaces();
            for (Type type : interfaces) {
                // Matching is by substring of the type's text, and the first generic interface
                // whose text contains RpcService.Callback's name is taken.
                if (type.toString().contains(RpcService.Callback.class.getName())) {
                    interfaceType = (ParameterizedType) type;
                    break;
                }
            }
            if (interfaceType == null) {
                interfaceType = (ParameterizedType) callback.getClass().getGenericSuperclass();
            }
            Type[] types = interfaceType.getActualTypeArguments();
            return types[0];
        }
    }
}
