/*
 * Stand-in for the outside RPC SDK's service proxy (com.didichuxing.foundation.rpc): a method of an
 * RPC interface posts its @BodyParameter values as a form to base URL + @Path (GET when it has
 * none) through HttpRpcClient, reads the JSON answer with Gson into the callback's type argument
 * and calls the callback on the @TargetThread thread (main by default).
 */
package com.didichuxing.foundation.rpc;

import android.os.Handler;
import android.os.Looper;

import com.didichuxing.foundation.net.MimeType;
import com.didichuxing.foundation.net.http.HttpBody;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.net.rpc.http.FormSerializer;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class RpcProxy {

    private static final ExecutorService WORKER = Executors.newCachedThreadPool();
    private static final MimeType FORM = MimeType.create("application/x-www-form-urlencoded");

    private RpcProxy() {
    }

    @SuppressWarnings("unchecked")
    static <T> T create(Class<T> service, final String baseUrl) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(baseUrl, args);
            }
            call(baseUrl, method, args == null ? new Object[0] : args);
            return null;
        });
    }

    private static void call(String baseUrl, Method method, Object[] args) {
        Path path = method.getAnnotation(Path.class);
        String p = path == null ? method.getName() : path.value();
        String url = baseUrl.endsWith("/") || p.startsWith("/") || p.isEmpty() ? baseUrl + p : baseUrl + "/" + p;
        Map<String, Object> form = new LinkedHashMap<>();
        Object callback = null;
        Type resultType = Object.class;
        ThreadType thread = ThreadType.MAIN;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            for (Annotation a : annotations[i]) {
                if (a instanceof BodyParameter) {
                    String name = ((BodyParameter) a).value();
                    if (name.isEmpty() && arg instanceof Map) {
                        form.putAll((Map<String, ?>) arg);
                    } else {
                        form.put(name, arg);
                    }
                } else if (a instanceof TargetThread) {
                    thread = ((TargetThread) a).value();
                }
            }
            if (arg instanceof RpcService.Callback || arg instanceof RpcCall.Callback) {
                callback = arg;
                resultType = typeArgument(method.getGenericParameterTypes()[i], arg);
            }
        }
        HttpRpcRequest.Builder b = new HttpRpcRequest.Builder().url(url);
        if (!form.isEmpty()) {
            b.method(HttpMethod.POST, new HttpBody() {
                @Override
                public MimeType getContentType() {
                    return FORM;
                }

                @Override
                public InputStream getContent() {
                    return new FormSerializer().serialize(form);
                }
            });
        }
        final HttpRpcRequest request = b.build();
        final Object cb = callback;
        final Type type = resultType;
        final Handler main = thread == ThreadType.MAIN ? new Handler(Looper.getMainLooper()) : null;
        WORKER.execute(() -> {
            Object result = null;
            IOException error = null;
            try {
                HttpRpcResponse response = new HttpRpcClient().execute(request);
                try (InputStream in = response.getEntity().getContent()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.getStatus());
                    }
                    result = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
                } finally {
                    response.getEntity().close();
                }
            } catch (IOException e) {
                error = e;
            } catch (RuntimeException e) {
                error = new IOException(e);
            }
            final Object r = result;
            final IOException err = error;
            Runnable deliver = () -> deliver(cb, r, err);
            if (main != null) {
                main.post(deliver);
            } else {
                deliver.run();
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(Object cb, Object result, IOException error) {
        if (cb instanceof RpcService.Callback) {
            if (error != null) {
                ((RpcService.Callback) cb).onFailure(error);
            } else {
                ((RpcService.Callback) cb).onSuccess(result);
            }
        } else if (cb instanceof RpcCall.Callback) {
            if (error != null) {
                ((RpcCall.Callback) cb).onFailure(error);
            } else {
                ((RpcCall.Callback) cb).onSuccess(result);
            }
        }
    }

    /** The callback's type argument: from the declared parameter type, else from the callback's class. */
    private static Type typeArgument(Type declared, Object callback) {
        if (declared instanceof ParameterizedType) {
            return ((ParameterizedType) declared).getActualTypeArguments()[0];
        }
        for (Class<?> c = callback.getClass(); c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType) {
                    Type raw = ((ParameterizedType) t).getRawType();
                    if (raw == RpcService.Callback.class || raw == RpcCall.Callback.class) {
                        return ((ParameterizedType) t).getActualTypeArguments()[0];
                    }
                }
            }
        }
        return Object.class;
    }
}
