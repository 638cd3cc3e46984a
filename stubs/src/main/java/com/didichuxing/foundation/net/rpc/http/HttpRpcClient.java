/*
 * Stand-in for the outside RPC SDK's HTTP client (com.didichuxing.foundation.net.rpc.http): every
 * call runs the interceptors listed in META-INF/services/com.didichuxing.foundation.rpc.RpcInterceptor
 * (higher @ServiceProvider priority first), then goes out through okhttp3.
 */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.net.MimeType;
import com.didichuxing.foundation.net.http.HttpEntity;
import com.didichuxing.foundation.net.http.HttpHeader;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.rpc.RpcInterceptor;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpRpcClient {

    private static final OkHttpClient OK_HTTP = new OkHttpClient();

    private final List<HttpRpcInterceptor> interceptors = new ArrayList<>();

    public HttpRpcClient() {
        for (RpcInterceptor<?, ?> i : ServiceLoader.load(RpcInterceptor.class, HttpRpcClient.class.getClassLoader())) {
            if (i instanceof HttpRpcInterceptor) {
                interceptors.add((HttpRpcInterceptor) i);
            }
        }
        interceptors.sort((a, b) -> Integer.compare(priority(b), priority(a)));
    }

    private static int priority(Object o) {
        ServiceProvider sp = o.getClass().getAnnotation(ServiceProvider.class);
        return sp == null ? 0 : sp.priority();
    }

    /** Runs the request through the interceptors and the network; the caller closes the entity. */
    public HttpRpcResponse execute(HttpRpcRequest request) throws IOException {
        return new Chain(0, request).proceed(request);
    }

    private final class Chain implements RpcInterceptor.RpcChain<HttpRpcRequest, HttpRpcResponse> {
        private final int index;
        private final HttpRpcRequest request;

        Chain(int index, HttpRpcRequest request) {
            this.index = index;
            this.request = request;
        }

        @Override
        public HttpRpcRequest request() {
            return request;
        }

        @Override
        public HttpRpcResponse proceed(HttpRpcRequest request) throws IOException {
            if (index < interceptors.size()) {
                return interceptors.get(index).intercept(new Chain(index + 1, request));
            }
            return send(request);
        }
    }

    private static HttpRpcResponse send(HttpRpcRequest request) throws IOException {
        Request.Builder b = new Request.Builder().url(request.getUrl());
        for (HttpHeader h : request.getHeaders()) {
            b.addHeader(h.getName(), h.getValue());
        }
        if (request.getMethod() == HttpMethod.POST) {
            HttpEntity body = request.getBody();
            MimeType type = body == null ? null : body.getContentType();
            byte[] bytes = body == null ? new byte[0] : readAll(body.getContent());
            b.post(RequestBody.create(type == null ? null : MediaType.parse(type.toString()), bytes));
        }
        final Response response = OK_HTTP.newCall(b.build()).execute();
        final ResponseBody body = response.body();
        final String type = response.header("Content-Type");
        return new HttpRpcResponse(response.code(), new HttpEntity() {
            @Override
            public MimeType getContentType() {
                return type == null ? null : MimeType.create(type);
            }

            @Override
            public InputStream getContent() {
                return body.byteStream();
            }

            @Override
            public void close() {
                response.close();
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
